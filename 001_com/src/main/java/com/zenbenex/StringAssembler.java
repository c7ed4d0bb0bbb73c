package com.zenbenex;

/**
 * Joins the parts of a text kept apart (see {@link ConstantHolder}).
 */
final class StringAssembler {

	private StringAssembler() {
	}

	static String assemble(String[] parts) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			text.append(parts[i]);
		}
		return text.toString();
	}
}
