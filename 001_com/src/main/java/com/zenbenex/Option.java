/*
 * Fixed set of three options, each pairing a key with a display label taken from strings decoded
 * at class load. of finds an option by key and toString shows its label.
 */
package com.zenbenex;

public final class Option {
	public static final Option DEFAULT;

	public static final Option ALTERNATE;

	public static final Option OTHER;

	private String key;

	private String label;

	private static final String[] strings;

	private Option(String key, String label) {
		super();

		// Keys are interned so that of can compare them by reference.
		this.key = key.intern();
		this.label = label;
	}

	static {
		String[] s = new String[7];
		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		s[4] = decode("");
		s[5] = decode("");
		s[6] = decode("");
		strings = s;
		// Keys and labels come from separate slots; strings[0] is kept for the error message in
		// of.
		DEFAULT = new Option(strings[2], strings[1]);
		ALTERNATE = new Option(strings[6], strings[3]);
		OTHER = new Option(strings[5], strings[4]);
	}

	// Strings are kept XOR-masked and decoded when the class loads.
	private static String decode(final String masked) {
		final char[] ch = masked.toCharArray();
		for (int offset = 0; offset < ch.length; offset++) {
			final int mask;
			switch (offset % 5) {
			case 0:
				mask = 112;
				break;
			case 1:
				mask = 79;
				break;
			case 2:
				mask = 89;
				break;
			case 3:
				mask = 34;
				break;
			default:
				mask = 4;
				break;
			}
			ch[offset] = (char) (ch[offset] ^ mask);
		}
		return new String(ch).intern();
	}

	public static Option of(String key) {
		final int flag = OptionFlags.flag;
		try {
			// Interning makes the == checks below match string equality; a null key throws
			// NullPointerException here.
			final String keyInterned = key.intern();

			if (keyInterned == ALTERNATE.key) {
				return flag != 0 ? DEFAULT : ALTERNATE;
			}
			if (flag == 0) {
				if (keyInterned == OTHER.key) {
					return OTHER;
				}
				if (keyInterned == DEFAULT.key) {
					return DEFAULT;
				}
			}
		} catch (IllegalArgumentException re) {
			throw re;
		}
		// Reached when no key matches; the message joins strings[0] with the key that was asked
		// for.
		throw new IllegalArgumentException(strings[0] + key + "");
	}

	public String getKey() {
		return key;
	}

	public String toString() {
		return label;
	}
}
