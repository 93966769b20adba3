/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): its PDF
 * renderer, which the program only names as a field type.
 */
package com.tcs.xbrl.presentation.render;

public class PDFRenderer {
}
