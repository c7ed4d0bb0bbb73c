package com.zenbenex;

/**
 * A rule of the rules page ({@link Owner}): a name pattern and the pattern of its value; also a name and its value
 * of the data file page. Its text, which the table shows and the settings keep, is the two parts with a tab between
 * them.
 */
class LabeledPair {

	private static final char SEPARATOR = '\t';

	private final String first;
	private final String second;

	LabeledPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	/** The rule of a text that {@link #toString()} made. */
	static LabeledPair parse(String text) {
		int separator = text.indexOf(SEPARATOR);
		return separator < 0 ? new LabeledPair(text, "")
				: new LabeledPair(text.substring(0, separator), text.substring(separator + 1));
	}

	static String getFirstPart(LabeledPair pair) {
		return pair.first;
	}

	static String getSecondPart(LabeledPair pair) {
		return pair.second;
	}

	@Override
	public String toString() {
		return first + SEPARATOR + second;
	}
}
