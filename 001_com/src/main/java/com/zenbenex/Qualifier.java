package com.zenbenex;

/**
 * The qualifier of a {@link Version2}, the text between its numbers and its build number. A version without one
 * is a release ({@link #DEFAULT}) and comes after every qualified version of the same numbers; qualifiers order
 * by their text.
 */
final class Qualifier implements Comparable {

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
		return text.compareTo(otherText);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Qualifier && text.equals(((Qualifier) other).text);
	}

	// small and never negative: Version2 writes it into the digits of its own hash code
	@Override
	public int hashCode() {
		return text.length();
	}

	@Override
	public String toString() {
		return text;
	}
}
