/*
 * Stand-in for the XBRL engine's resource locator (com.tcs.xbrl is not served by any registry).
 * Maps remote taxonomy locations to classpath resources, refuses a file whose SHA-512 differs from
 * the registered one, and resolves schema imports while an instance is validated.
 */
package com.tcs.xbrl.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;

import org.apache.xerces.dom.DOMInputImpl;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

public class ResourceLocator implements LSResourceResolver {

	private HashMap<String, String> uriLocations = new HashMap<String, String>();
	private HashMap<String, String> namespaceURIs = new HashMap<String, String>();
	private HashMap<String, String> sha512 = new HashMap<String, String>();

	/**
	 * Maps a remote location to a classpath resource. A location ending in '/' maps every file
	 * below it to the same path below the local folder.
	 */
	public void addURILocation(String uri, String local) {
		uriLocations.put(uri, local);
	}

	public void addNamespaceURI(String namespace, String uri) {
		namespaceURIs.put(namespace, uri);
	}

	public void setSHA512(String uri, String digest) {
		sha512.put(uri, digest);
	}

	/**
	 * Reads the file behind a remote location. A missing file or one whose SHA-512 is not the
	 * registered one is refused with a RuntimeException that names it.
	 */
	public InputStream open(String uri) {
		String local = uriLocations.get(uri);
		String prefix = "";
		for (String key : uriLocations.keySet()) {
			if (local == null && key.endsWith("/") && uri.startsWith(key) && key.length() > prefix.length()) {
				prefix = key;
			}
		}
		if (local == null && prefix.length() > 0) {
			local = uriLocations.get(prefix) + uri.substring(prefix.length());
		}
		byte[] data;
		try {
			InputStream in = local != null ? ResourceLocator.class.getResourceAsStream(local) : new URL(uri).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			in.close();
			data = out.toByteArray();
		} catch (Exception e) {
			throw new RuntimeException("Taxonomy file " + uri + " could not be read");
		}
		String expected = sha512.get(uri);
		if (expected != null && !expected.equalsIgnoreCase(digest(data))) {
			throw new RuntimeException("Taxonomy file " + uri + " has been modified and cannot be loaded");
		}
		return new ByteArrayInputStream(data);
	}

	public String resolve(String base, String href) {
		return base == null ? href : URI.create(base).resolve(href).toString();
	}

	public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
		String uri = systemId != null ? resolve(baseURI, systemId) : namespaceURIs.get(namespaceURI);
		if (uri == null || uri.startsWith("file:")) {
			return null;
		}
		return new DOMInputImpl(publicId, uri, baseURI, open(uri), null);
	}

	private static String digest(byte[] data) {
		try {
			return String.format("%0128x", new BigInteger(1, MessageDigest.getInstance("SHA-512").digest(data)));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
