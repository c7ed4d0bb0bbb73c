package app.core;

/** Is told of the errors of a handler. */
public interface LogListener {

	void error(String message);
}
