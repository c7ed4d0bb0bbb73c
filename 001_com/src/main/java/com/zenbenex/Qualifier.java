package com.zenbenex;

/**
 * The qualifier of a version, the text between its numbers and its build number. A version without one
 * ({@link #DEFAULT}) is a release and comes after every qualified version of the same numbers.
 */
class Qualifier implements Comparable {

	static final Qualifier DEFAULT = new Qualifier("");

	private final String text;

	Qualifier(String text) {
		this.text = text;
	}

	@Override
	public int compareTo(Object other) {
		String otherText = ((Qualifier) other).text;
		if (text.length() == 0 || otherText.length() == 0) {
			return Boolean.compare(text.length() == 0, otherText.length() == 0);
		}
		return text.compareToIgnoreCase(otherText);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Qualifier && compareTo(other) == 0;
	}

	// a single digit: Version2 joins it into the digits of its own hash
	@Override
	public int hashCode() {
		return text.length() == 0 ? 1 : 0;
	}

	@Override
	public String toString() {
		return text;
	}
}
