/*
 * Exception carrying a per-instance detail string; getMessage ignores it and returns one message
 * for the class, built once in the static block. decode XORs each character with a key picked by
 * its index modulo five and interns the result.
 */
package com.zenbenex;

import app.core.BaseException;

public class MessageException2 extends BaseException {

    private static final long serialVersionUID = 19060418L;

    private String detail;

	public MessageException2(String m_detail) {
		this.detail = m_detail;
	}

	public String getDetail() {
		return detail;
	}

	public String getMessage() {
		return message;
	}

	private static final String message;

	static {
		message = decode("");
	}

	// reverses the XOR encoding of a string constant
	private static String decode(String str) {
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {

			case 0:
				key = 83;
				break;

			case 1:
				key = 114;
				break;

			case 2:
				key = 122;
				break;

			case 3:
				key = 98;
				break;

			default:
				key = 107;
				break;
			}

			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
