/*
 * Fixed set of text style constants, each pairing a flag value with a display name from the string
 * table. Plain uses 0 and the others use single bits from 1 to 32, so styles can be combined with
 * bitwise OR.
 */
package com.zenbenex;

public class TextStyle extends ColumnKey
{
	/**
	 * Each FLAG_ constant after NONE doubles the previous one, giving the distinct bits 0 through
	 * 5.
	 */
	public static final int FLAG_NONE = 0;
	
	public static final int FLAG_FIRST = 1;
	
	public static final int FLAG_SECOND = 2;
	
	public static final int FLAG_THIRD = 4;
	
	public static final int FLAG_FOURTH = 8;
	
	public static final int FLAG_FIFTH = 16;
	
	public static final int FLAG_SIXTH = 32;
	
	public static final TextStyle PLAIN;
	
	public static final TextStyle BOLD;
	
	public static final TextStyle ITALIC;
	
	public static final TextStyle UNDERLINE;
	
	public static final TextStyle STRIKETHROUGH;
	
	public static final TextStyle SUPERSCRIPT;
	
	public static final TextStyle SUBSCRIPT;

	/**
	 * Private, so the seven constants below are the only instances; the value and name are passed
	 * to ColumnKey.
	 */
	private TextStyle(final long v, final String text)
	{
		super(v, text);
	}
	
	/**
	 * Must be filled before the constants are built, because each constructor call reads an entry.
	 */
	private static final String[] encodedStrings = new String[7];

	static
	{
		encodedStrings[0] = decode("");
		encodedStrings[1] = decode("");
		encodedStrings[2] = decode("");
		encodedStrings[3] = decode("");
		encodedStrings[4] = decode("");
		encodedStrings[5] = decode("");
		encodedStrings[6] = decode("");

		// Names are not taken in array order: BOLD uses entry 3, ITALIC 2, UNDERLINE 5,
		// STRIKETHROUGH 4, SUPERSCRIPT 1 and SUBSCRIPT 6, so reordering the table changes the name
		// each style gets.
		PLAIN = new TextStyle(FLAG_NONE, encodedStrings[0]);

		BOLD = new TextStyle(FLAG_FIRST, encodedStrings[3]);

		ITALIC = new TextStyle(FLAG_SECOND, encodedStrings[2]);

		UNDERLINE = new TextStyle(FLAG_THIRD, encodedStrings[5]);

		STRIKETHROUGH = new TextStyle(FLAG_FOURTH, encodedStrings[4]);

		SUPERSCRIPT = new TextStyle(FLAG_FIFTH, encodedStrings[1]);

		SUBSCRIPT = new TextStyle(FLAG_SIXTH, encodedStrings[6]);
	}

	/**
	 * XORs each character with one of five keys picked by its index modulo 5, then interns the
	 * result.
	 */
	private static String decode(final String text)
	{
		final char[] chars = text.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			switch (i % 5)
			{
			case 0: {
				chars[i] = (char) (chars[i] ^ 0x35);
				break;
			}
			case 1: {
		    	chars[i] = (char) (chars[i] ^ 0x55);
				break;
			}
			case 2: {
				chars[i] = (char) (chars[i] ^ 0x0D);
				break;
			}
			case 3: {
				chars[i] = (char) (chars[i] ^ 0x3F);
				break;
			}
			default:
		    	chars[i] = (char) (chars[i] ^ 0x0C);
			}
		}

		return new String(chars).intern();
	}
}
