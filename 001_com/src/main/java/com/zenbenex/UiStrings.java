/*
 * Gives public string constants whose text is unmasked once, when the class is initialised. Each
 * entry of the encoded array has its characters combined with a key value picked by position, is
 * interned, and is then given to one field. The fields are final and have no other writer, so they
 * keep these values.
 */
package com.zenbenex;

/**
 * Holds decoded text constants.
 */
public final class UiStrings {
	private UiStrings() {}

	public static final String setting20;
	public static final String setting07;
	public static final String setting13;
	public static final String setting01;
	public static final String setting11;
	public static final String setting15;
	public static final String setting06;
	public static final String setting24;
	public static final String setting08;
	public static final String setting17;
	public static final String setting10;
	public static final String setting16;
	public static final String setting04;
	public static final String setting14;
	public static final String setting19;
	public static final String setting03;
	public static final String setting12;
	public static final String setting18;
	public static final String setting22;
	public static final String setting23;
	public static final String setting09;
	public static final String setting21;
	public static final String setting05;
	public static final String setting02;

	static {
		final String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", ""
		};
		final String[] decoded = new String[encoded.length];

		// Each string is masked with a repeating five-value XOR key
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();

			for (int i = 0; i < chars.length; i++) {
				final int x;

				// The key repeats every five characters: position 7 gives 7 % 5 = 2, so it uses
				// 0x24, the same as positions 2 and 12.
				switch (i % 5) {
					case 0: x = 0x33; break;
					case 1: x = 0x4F; break;
					case 2: x = 0x24; break;
					case 3: x = 0x7E; break;
					default: x = 0x30; break;
				}

				chars[i] = (char) (chars[i] ^ x);
			}
			// intern returns the JVM's pooled instance, so equal text from other classes is the
			// same object.
			decoded[n] = new String(chars).intern();
		}

		// The array index does not follow the field's number suffix: entry 0 becomes setting23.
		// Reordering the encoded entries changes which field gets which text.
		setting23 = decoded[0];
		setting06 = decoded[1];
		setting04 = decoded[2];
		setting20 = decoded[3];
		setting10 = decoded[4];
		setting19 = decoded[5];
		setting15 = decoded[6];
		setting02 = decoded[7];
		setting24 = decoded[8];
		setting12 = decoded[9];
		setting17 = decoded[10];
		setting03 = decoded[11];
		setting01 = decoded[12];
		setting14 = decoded[13];
		setting22 = decoded[14];
		setting13 = decoded[15];
		setting16 = decoded[16];
		setting18 = decoded[17];
		setting21 = decoded[18];
		setting05 = decoded[19];
		setting08 = decoded[20];
		setting09 = decoded[21];
		setting11 = decoded[22];
		setting07 = decoded[23];
	}
}
