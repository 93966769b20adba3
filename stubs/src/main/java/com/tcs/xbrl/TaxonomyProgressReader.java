/*
 * Part of the stand-in for the XBRL engine (com.tcs.xbrl is not served by any registry): whoever
 * shows the progress of a taxonomy load.
 */
package com.tcs.xbrl;

public interface TaxonomyProgressReader {

	void updateProgress(int percent);
}
