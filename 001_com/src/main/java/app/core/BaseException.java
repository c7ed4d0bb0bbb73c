package app.core;

/**
 * Checked exception of the XML model and its DOM loaders: the message tells
 * what failed, the cause is the exception that the parser threw.
 */
public class BaseException extends Exception {

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
