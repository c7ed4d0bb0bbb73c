package app.core;

/** Turns an object into text. */
public interface Describable {

	String describe(Object o);
}
