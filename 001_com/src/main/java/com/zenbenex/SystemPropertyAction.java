/*
 * PrivilegedAction whose run returns one system property's value; the property name is worked out
 * once when the class loads.
 */
package com.zenbenex;

import java.security.PrivilegedAction;

class SystemPropertyAction implements PrivilegedAction {
	final SecurityCheck owner;
	private static final String property;
	static {
		property = decode("");
	}
	// XOR-decodes an encoded string; strings of at most one char get their first char decoded before the length check
	private static String decode(final String encoded) {
		// Each character is XORed with a key chosen by its index modulo 5, so index 6 takes 73;
		// the result is interned.
		final char[] chars = encoded.toCharArray();
		int index = 0;
		// decodeNext only forces the first pass for a one-character input, where index < length
		// already holds, so each character is processed once.
		boolean decodeNext = chars.length == 1;
		while (decodeNext || index < chars.length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 33;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 125;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
			decodeNext = false;
		}
		return new String(chars).intern();
	}
	SystemPropertyAction(SecurityCheck owner) {
		this.owner = owner;
	}
	@Override
	public Object run() {
		return System.getProperty(property);
	}
}
