/*
 * Thread group whose threads report any uncaught throwable by printing its stack trace. The group
 * name comes from a masked constant that is unmasked once in the static initializer.
 */
package com.zenbenex;

class ErrorThreadGroup extends ThreadGroup {
	public ErrorThreadGroup() {
		super(GROUP_NAME);
	}

	@Override
	public void uncaughtException(final Thread source, final Throwable error) {
		error.printStackTrace();
	}

	// reverses the character masking applied to the stored text
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int mask;
			// The masks repeat every five characters, chosen by index mod 5; XOR is its own
			// inverse, so applying the same masks again restores the input.
			switch (index % 5) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 38;
					break;
				case 2:
					mask = 74;
					break;
				case 3:
					mask = 65;
					break;
				default:
					mask = 31;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		}
		return new String(chars).intern();
	}

	private static final String GROUP_NAME;
	static {
		final String tmp = decode("");
		GROUP_NAME = tmp;
	}
}
