package app.core;

/** Something that takes its settings into use when reset. */
public interface Resettable {

	void reset();
}
