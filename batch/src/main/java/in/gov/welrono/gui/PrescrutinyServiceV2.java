/*
 * Passes a request unchanged to XBRLResponseProcessor.callService and returns its response; the
 * class holds no state.
 */
package in.gov.welrono.gui;

import com.dca21.prescrutiny.XBRLResponseProcessor;
import com.dca21.prescrutiny.dto.XBRLRequestDTO;
import com.dca21.prescrutiny.dto.XBRLResponseDTO;

/**
 * The pre-scrutiny service as MainFrame calls it.
 */
public class PrescrutinyServiceV2 {

	public XBRLResponseDTO serviceXBRLTool(XBRLRequestDTO request) {
		return XBRLResponseProcessor.callService(request);
	}
}
