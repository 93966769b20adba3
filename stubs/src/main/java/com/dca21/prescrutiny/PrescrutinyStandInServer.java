/*
 * Stand-in for the pre-scrutiny server, which cannot be had: HTTP on this machine (port from the
 * first argument, else the client's default) with a small company register
 * (company-register.csv beside this class: CIN,share capital). Per request it checks that the
 * company CIN is given and registered, that the share capital is the registered one and that a
 * shareholder CIN, when given, is registered; it answers the error lines, none meaning success.
 */
package com.dca21.prescrutiny;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class PrescrutinyStandInServer {

	public static void main(String[] args) throws IOException {
		final HashMap<String, String> register = new HashMap<String, String>();
		BufferedReader csv = new BufferedReader(new InputStreamReader(
				PrescrutinyStandInServer.class.getResourceAsStream("company-register.csv"), StandardCharsets.UTF_8));
		for (String line = csv.readLine(); line != null; line = csv.readLine()) {
			String[] parts = line.split(",");
			register.put(parts[0].trim(), parts[1].trim());
		}
		csv.close();
		int port = args.length > 0 ? Integer.parseInt(args[0]) : XBRLResponseProcessor.DEFAULT_PORT;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/prescrutiny", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println("Pre-scrutiny request: " + body);
				HashMap<String, String> request = new HashMap<String, String>();
				for (String pair : body.split("&")) {
					if (pair.contains("=")) {
						request.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
					}
				}
				StringBuilder errors = new StringBuilder();
				String cin = request.get("CorporateIdentityNumber");
				String shareholder = request.get("CINOfShareholder");
				if (cin == null || cin.trim().length() == 0) {
					errors.append("Corporate identity number of the company is not given\n");
				} else if (!register.containsKey(cin.trim())) {
					errors.append("Corporate identity number " + cin + " is not registered\n");
				} else if (!sameAmount(request.get("ShareCapital"), register.get(cin.trim()))) {
					errors.append("Share capital " + request.get("ShareCapital") + " is not the registered share capital "
							+ register.get(cin.trim()) + " of " + cin + "\n");
				}
				if (shareholder != null && shareholder.trim().length() > 0 && !register.containsKey(shareholder.trim())) {
					errors.append("Corporate identity number of shareholder " + shareholder + " is not registered\n");
				}
				byte[] answer = errors.toString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		System.out.println("Pre-scrutiny stand-in server listening on http://localhost:" + port + "/prescrutiny");
	}

	private static boolean sameAmount(String reported, String registered) {
		try {
			return new BigDecimal(reported.trim()).compareTo(new BigDecimal(registered)) == 0;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
