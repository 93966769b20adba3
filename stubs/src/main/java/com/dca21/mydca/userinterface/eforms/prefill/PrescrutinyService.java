/*
 * Stand-in for the old SOAP pre-scrutiny port (com.dca21 is not served by any registry); only
 * MainFrame's disabled SOAP branch names it.
 */
package com.dca21.mydca.userinterface.eforms.prefill;

import com.dca21.mydca.business.eforms.dto.PresErrDDto;
import com.dca21.mydca.business.eforms.dto.XBRLToolPresDDto;

public interface PrescrutinyService {

	PresErrDDto serviceXBRLTool(XBRLToolPresDDto request);
}
