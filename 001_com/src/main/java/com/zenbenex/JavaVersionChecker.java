/*
 * Singleton created once during static initialisation, after strings is filled, that caches
 * whether a system property compares at or above a fixed string. The property is read with
 * underscores turned into dots. Callers read the cached answer through
 * getInstance().isModernJava().
 */
package com.zenbenex;

class JavaVersionChecker {

	private static final JavaVersionChecker instance;

	private boolean isModernJava;

	private JavaVersionChecker() {
		String javaVersion = SystemProperties.getProperty(strings[0], "").replace('_', '.');

		// String.compareTo compares character by character, not numerically, so "1.10" sorts below
		// "1.9".
		isModernJava = javaVersion.compareTo(strings[1]) >= 0;
	}

	public boolean isModernJava() {
		return isModernJava;
	}

	static JavaVersionChecker getInstance() {
		return instance;
	}

	private static final String[] strings;

	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
		// the instance needs the decoded strings
		instance = new JavaVersionChecker();
	}

	// xors every character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 101;
				break;
			case 1:
				key = 66;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 74;
				break;
			default:
				key = 46;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		// Interning lets equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
