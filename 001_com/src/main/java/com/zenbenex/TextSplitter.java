package com.zenbenex;

/**
 * Splits a text into its lines.
 */
final class TextSplitter {

	private TextSplitter() {
	}

	/** The lines of the text, blank ones left out; none for null. */
	static String[] split(String text) {
		return text == null || text.trim().length() == 0 ? new String[0] : text.trim().split("\\s*\\R\\s*");
	}
}
