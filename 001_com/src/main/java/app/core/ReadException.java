package app.core;

/**
 * Thrown when the characters of a stream cannot be read.
 */
public class ReadException extends ValidationException {

	public ReadException(String message) {
		super(message);
	}
}
