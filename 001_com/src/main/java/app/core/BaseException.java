package app.core;

/**
 * Checked exception of the XML model and its DOM loaders: the message tells
 * what failed, the cause is the exception that the parser threw. The
 * exceptions of com.zenbenex that carry their own message (a character, a
 * code, a detail) extend it too.
 */
public class BaseException extends Exception {

	protected BaseException() {
	}

	public BaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
