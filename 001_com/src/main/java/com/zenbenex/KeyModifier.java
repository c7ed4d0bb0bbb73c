/*
 * Defines named modifier options, each a ColumnKey built from one of the bit masks below and a
 * decoded label. The static initializer decodes ten strings, keeps one as displayName and nine in
 * encodedStrings, then builds the eight option constants from them by index. Both constructors are
 * private, so no code outside this class can create further options.
 */
package com.zenbenex;

public class KeyModifier extends ColumnKey {
	/**
	 * Distinct powers of two, so masks can be combined with bitwise OR and tested with AND;
	 * ALT_GRAPH_OPTION uses EXTRA_MASK's value 256.
	 */
	public static final int SHIFT_MASK = 1;
	public static final int CTRL_MASK = 2;
	public static final int ALT_MASK = 4;
	public static final int BUTTON1_MASK = 16;
	public static final int BUTTON2_MASK = 32;
	public static final int BUTTON3_MASK = 64;
	public static final int META_MASK = 128;
	public static final int EXTRA_MASK = 256;
	public static final KeyModifier SHIFT_OPTION;
	public static final KeyModifier CTRL_OPTION;
	public static final KeyModifier ALT_OPTION;
	public static final KeyModifier BUTTON1_OPTION;
	public static final KeyModifier BUTTON2_OPTION;
	public static final KeyModifier META_OPTION;
	public static final KeyModifier BUTTON3_OPTION;
	public static final KeyModifier ALT_GRAPH_OPTION;
	public static final String displayName;
	/**
	 * Labels indexed 0 to 8; the options read them by fixed index, so any change to the decode
	 * order changes which label each option gets.
	 */
	private static final String[] encodedStrings;

	// Decodes the string constants of this class, then creates the options.
	static {
		String[] strings = new String[9];
		String[] currentArray = strings;
		int slot = 0;
		String accumulator = "";
		// state picks the target of the next decoded string: 8 goes to displayName, then -1 (the
		// default case) fills slot 0, and cases 0 to 7 fill slots 1 to 8 in turn.
		int state = 8;
		String nameResult = null;

		nextString:
		while (true) {
			int stateIndex = state;
			char[] characters = accumulator.toCharArray();
			int length = characters.length;
			int index = 0;
			// Each character is XORed with one of five masks chosen by its index modulo 5; the
			// loop alternates decoding one character with checking whether the end is reached.
			boolean decodeNext = length == 1;

			while (true) {
				if (decodeNext) {
					char currentChar = characters[index];
					int mask;
					switch (index % 5) {
						case 0:
							mask = 50;
							break;
						case 1:
							mask = 110;
							break;
						case 2:
							mask = 38;
							break;
						case 3:
							mask = 127;
							break;
						default:
							mask = 112;
					}

					characters[index] = (char) (currentChar ^ mask);
					++index;
					decodeNext = false;
					continue;
				}

				if (length <= index) {
					// Interning makes equal labels share a single String instance.
					String result = new String(characters).intern();
					switch (stateIndex) {
						case 0:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 2;
							state = 1;
							continue nextString;
						case 1:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 3;
							state = 2;
							continue nextString;
						case 2:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 4;
							state = 3;
							continue nextString;
						case 3:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 5;
							state = 4;
							continue nextString;
						case 4:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 6;
							state = 5;
							continue nextString;
						case 5:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 7;
							state = 6;
							continue nextString;
						case 6:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 8;
							state = 7;
							continue nextString;
						case 7:
							currentArray[slot] = result;
							// Slot 8 is the last string, so the outer loop ends here instead of
							// loading another.
							break nextString;
						case 8:
							nameResult = result;
							accumulator = "";
							state = -1;
							continue nextString;
						default:
							currentArray[slot] = result;
							accumulator = "";
							currentArray = strings;
							slot = 1;
							state = 0;
							continue nextString;
					}
				}

				decodeNext = true;
			}
		}

		displayName = nameResult;
		encodedStrings = strings;
		SHIFT_OPTION = new KeyModifier(encodedStrings[2], 1);
		CTRL_OPTION = new KeyModifier(encodedStrings[3], 2);
		ALT_OPTION = new KeyModifier(encodedStrings[5], 4);
		BUTTON1_OPTION = new KeyModifier(encodedStrings[1], 16);
		BUTTON2_OPTION = new KeyModifier(encodedStrings[8], 32);
		// Only META_OPTION gets a display text different from its text, taken from slot 0.
		META_OPTION = new KeyModifier(encodedStrings[7], encodedStrings[0], 128);
		BUTTON3_OPTION = new KeyModifier(encodedStrings[4], 64);
		ALT_GRAPH_OPTION = new KeyModifier(encodedStrings[6], 256);
	}

	private KeyModifier(String text, int modifierMask) {
		// The same text is passed as both ColumnKey strings.
		super(modifierMask, text, text);
	}

	private KeyModifier(String text, String displayText, int modifierMask) {
		super(modifierMask, text, displayText);
	}
}
