/*
 * Writes "abc" to a temporary file and checks that calculateSHA512, given the file's URL, returns
 * the standard SHA-512 test digest for "abc" as lowercase hex.
 */
package in.gov.welrono.gui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TestHashClassTest {

	@Test
	public void givesTheSha512OfTheContentAsLowercaseHex() throws Exception {
		File file = File.createTempFile("hash", ".txt");
		Files.write(file.toPath(), "abc".getBytes("US-ASCII"));
		assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
				TestHashClass.calculateSHA512(file.toURI().toURL()));
	}
}
