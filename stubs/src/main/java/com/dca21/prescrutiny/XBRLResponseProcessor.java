/*
 * Stand-in for the pre-scrutiny service client (com.dca21 is not served by any registry): posts
 * the request to the URL in the system property prescrutiny.url, by default the stand-in server
 * PrescrutinyStandInServer on this machine.
 */
package com.dca21.prescrutiny;

import com.dca21.prescrutiny.dto.XBRLRequestDTO;
import com.dca21.prescrutiny.dto.XBRLResponseDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class XBRLResponseProcessor {

	public static final int DEFAULT_PORT = 18085;

	/** 1 no errors, 0 errors in getErrorList(), 2 failure. */
	public static short evFlag = 2;
	/** The service answered with an error of its own. */
	public static boolean procError = false;
	/** The service could not be reached. */
	public static boolean conFail = false;
	private static ArrayList<Object> errorList = new ArrayList<Object>();

	public static ArrayList<Object> getErrorList() {
		return errorList;
	}

	/** The response, or null when the service cannot be reached. */
	public static XBRLResponseDTO callService(XBRLRequestDTO request) {
		evFlag = 2;
		procError = false;
		conFail = false;
		errorList = new ArrayList<Object>();
		String[][] fields = { { "ShareCapital", request.getShareCapital() }, { "ToolVersion", request.getToolVersion() },
				{ "ContextIDs", request.getContextIDs() }, { "ContentOfReport", request.getContentOfReport() },
				{ "TypeOfTaxonomy", request.getTaxoType() }, { "ProductOrServiceCategoryITC4DigitCode", request.getProductServiceCodeITC4Digit() },
				{ "HighestTurnoverContributingProductOrServiceITC8DigitCode", request.getProductServiceCodeITC8Digit() },
				{ "CINOfShareholder", request.getCinShareholder() }, { "CorporateIdentityNumber", request.getCinCompany() },
				{ "CertificateOfPracticeNumberOfSecretarialAuditor", request.getCopSecAud() }, { "FirstNameOfDirectorBS", request.getNameDirFirstBS() } };
		StringBuilder body = new StringBuilder();
		for (String[] field : fields) {
			if (field[1] != null) {
				body.append(body.length() > 0 ? "&" : "").append(field[0]).append('=').append(URLEncoder.encode(field[1], StandardCharsets.UTF_8));
			}
		}
		HttpURLConnection connection;
		int status;
		try {
			connection = (HttpURLConnection) new URL(System.getProperty("prescrutiny.url", "http://localhost:" + DEFAULT_PORT + "/prescrutiny")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(60000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			status = connection.getResponseCode();
		} catch (IOException e) {
			conFail = true;
			return null;
		}
		if (status != HttpURLConnection.HTTP_OK) {
			procError = true;
			return new XBRLResponseDTO();
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().length() > 0) {
					errorList.add(line);
				}
			}
			in.close();
		} catch (IOException e) {
			procError = true;
			return new XBRLResponseDTO();
		}
		evFlag = (short) (errorList.isEmpty() ? 1 : 0);
		return new XBRLResponseDTO();
	}
}
