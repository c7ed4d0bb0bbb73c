package app.core;

/**
 * Tells which characters an output must write as character references.
 */
public interface CharPredicate {

	/** Returns true if the character must be escaped. */
	boolean test(char ch);
}
