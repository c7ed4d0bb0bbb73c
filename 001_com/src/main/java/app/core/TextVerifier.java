package app.core;

/**
 * Checks that a text holds only characters that XML allows.
 */
final class TextVerifier {

	private TextVerifier() {
	}

	/**
	 * Returns why the text is not legal XML character data, or null if it is.
	 */
	static String check(String text) {
		if (text == null) {
			return "null is not legal XML text";
		}
		for (int i = 0; i < text.length(); ) {
			int c = text.codePointAt(i);
			boolean legal = c == 0x9 || c == 0xA || c == 0xD
					|| (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
					|| (c >= 0x10000 && c <= 0x10FFFF);
			if (!legal) {
				return "0x" + Integer.toHexString(c) + " is not a legal XML character";
			}
			i += Character.charCount(c);
		}
		return null;
	}
}
