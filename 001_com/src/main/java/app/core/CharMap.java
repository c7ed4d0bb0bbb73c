package app.core;

/**
 * Tells how the characters of literal keys compare: exactly, or ignoring case.
 */
public class CharMap {
	protected boolean caseSensitive;

	public CharMap(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public char normalize(char c) {
		return caseSensitive ? c : Character.toLowerCase(c);
	}
}
