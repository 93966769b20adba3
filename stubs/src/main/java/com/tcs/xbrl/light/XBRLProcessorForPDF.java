/*
 * Plain stand-in for the XBRL engine's PDF renderer (com.tcs.xbrl is not served by any registry),
 * on PDFBox: writes the company name, then per role the values the instance reports for that
 * role's simple items.
 */
package com.tcs.xbrl.light;

import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XBRLProcessorForPDF {

	private static String nameOfCompany;

	public static void setNameOfCompany(String name) {
		nameOfCompany = name;
	}

	public static void runXBRL(String instanceUri, String pdfPath, HashMap itemAxisDefaultMap, HashMap<String, HashSet<String>> roleSimpleItems,
			HashMap presRolesHypercubes, String taxonomy, HashMap tableAxisFreezedMap) throws Exception {
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(true);
		NodeList all = factory.newDocumentBuilder().parse(instanceUri).getDocumentElement().getElementsByTagName("*");
		ArrayList<String> lines = new ArrayList<String>();
		lines.add(nameOfCompany);
		for (String role : new TreeSet<String>(roleSimpleItems.keySet())) {
			lines.add("");
			lines.add(role);
			for (int i = 0; i < all.getLength(); i++) {
				Element fact = (Element) all.item(i);
				if (fact.hasAttribute("contextRef") && roleSimpleItems.get(role).contains(fact.getLocalName())) {
					String line = "    " + fact.getLocalName() + " (" + fact.getAttribute("contextRef") + "): " + fact.getTextContent().trim();
					for (int at = 0; at < line.length(); at += 100) {
						lines.add(line.substring(at, Math.min(line.length(), at + 100)));
					}
				}
			}
		}
		PDDocument pdf = new PDDocument();
		PDPageContentStream text = null;
		float y = 0;
		for (String line : lines) {
			if (y < 50) {
				if (text != null) {
					text.endText();
					text.close();
				}
				PDPage page = new PDPage();
				pdf.addPage(page);
				text = new PDPageContentStream(pdf, page);
				text.beginText();
				text.setFont(PDType1Font.HELVETICA, 9);
				y = page.getMediaBox().getHeight() - 50;
				text.newLineAtOffset(40, y);
			}
			// The standard font knows only plain characters.
			text.showText(String.valueOf(line).replaceAll("[^\\x20-\\x7E]", "?"));
			text.newLineAtOffset(0, -12);
			y -= 12;
		}
		text.endText();
		text.close();
		pdf.save(pdfPath);
		pdf.close();
	}
}
