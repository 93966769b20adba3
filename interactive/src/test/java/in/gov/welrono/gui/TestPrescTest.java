/*
 * Starts PrescrutinyStandInServer on a free port and points prescrutiny.url at it, then checks
 * TestPresc.main and populateDto against the results of XBRLResponseProcessor.callService. evFlag
 * and the error list hold only the outcome of the latest call, so each assertion must follow the
 * call it checks.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dca21.prescrutiny.PrescrutinyStandInServer;
import com.dca21.prescrutiny.XBRLResponseProcessor;
import com.dca21.prescrutiny.dto.XBRLRequestDTO;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class TestPrescTest {

	@Test
	public void copiesTheKeysAndCallsTheService() throws Exception {
		ServerSocket free = new ServerSocket(0);
		String port = String.valueOf(free.getLocalPort());
		free.close();
		PrescrutinyStandInServer.main(new String[] { port });
		System.setProperty("prescrutiny.url", "http://localhost:" + port + "/prescrutiny");

		TestPresc.main(new String[0]);
		// The request from main has no company CIN, so the server answers one error line and
		// evFlag 0 means errors were listed.
		assertEquals(0, XBRLResponseProcessor.evFlag);
		assertEquals(Arrays.asList("Corporate identity number of the company is not given"), XBRLResponseProcessor.getErrorList());

		HashMap<String, String> values = new HashMap<String, String>();
		values.put("CorporateIdentityNumber", "U72200KA2010PLC054321");
		values.put("ShareCapital", "50000000");
		values.put("CINOfShareholder", "U99999DL2000PTC000001");
		XBRLRequestDTO request = TestPresc.populateDto(values);
		assertNull(request.getToolVersion());
		assertNull(request.getTaxoType());
		assertEquals("50000000", request.getShareCapital());
		XBRLResponseProcessor.callService(request);
		assertEquals(Arrays.asList("Corporate identity number of shareholder U99999DL2000PTC000001 is not registered"), XBRLResponseProcessor.getErrorList());

		// Once the unregistered shareholder is removed, the remaining values pass every check, so
		// evFlag becomes 1.
		values.remove("CINOfShareholder");
		XBRLResponseProcessor.callService(TestPresc.populateDto(values));
		assertEquals(1, XBRLResponseProcessor.evFlag);
	}
}
