package app.core;

/**
 * A test on an object, used to filter the content of a {@link NodeList3}.
 */
public interface Predicate {

	/** Returns true if the object passes this predicate. */
	boolean test(Object obj);
}
