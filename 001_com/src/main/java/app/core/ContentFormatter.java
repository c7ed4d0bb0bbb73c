package app.core;

/**
 * Writes text content as XML: markup characters and the characters that the
 * output options' renderer names are escaped.
 */
class ContentFormatter {
	private final FormatOptions options = FormatOptions.create();

	String format(TextValue text) {
		String value = text.getContent();
		StringBuffer buffer = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (ch == '&') {
				buffer.append("&amp;");
			} else if (ch == '<') {
				buffer.append("&lt;");
			} else if (ch == '>') {
				buffer.append("&gt;");
			} else if (options.getRenderer().test(ch)) {
				int cp = value.codePointAt(i);
				buffer.append("&#x").append(Integer.toHexString(cp)).append(';');
				i += Character.charCount(cp) - 1;
			} else {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
}
