/*
 * Checks the XmlBeans SOAP encoding types UnsignedInt and UnsignedLong: parsing and writing the
 * value with its id and href attributes, and validation at the top of each range.
 */
package org.xmlsoap.schemas.soap.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;

import org.junit.Test;

public class UnsignedTypesTest {

	@Test
	public void parsesAnUnsignedIntWithIdAndHref() throws Exception {
		UnsignedInt value = UnsignedInt.Factory.parse("<xml-fragment id=\"v1\" href=\"#v2\">4294967295</xml-fragment>");
		assertEquals(4294967295L, value.getLongValue());
		assertEquals("v1", value.getId());
		assertEquals("#v2", value.getHref());
		assertTrue(value.validate());
		// 4294967296 is one above the unsigned int maximum of 2^32 − 1, so the parse succeeds but
		// validation fails.
		assertFalse(UnsignedInt.Factory.parse("<xml-fragment>4294967296</xml-fragment>").validate());
	}

	@Test
	public void writesAnUnsignedLong() {
		UnsignedLong value = UnsignedLong.Factory.newInstance();
		// 18446744073709551615 is 2^64 − 1, the unsigned long maximum, which is beyond Java's
		// long, hence the BigInteger.
		value.setBigIntegerValue(new BigInteger("18446744073709551615"));
		value.setId("total");
		assertTrue(value.validate());
		assertEquals("<xml-fragment id=\"total\">18446744073709551615</xml-fragment>", value.xmlText());
	}
}
