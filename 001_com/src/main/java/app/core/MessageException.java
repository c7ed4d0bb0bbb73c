package app.core;

/**
 * Thrown when the arguments of a command cannot be read against its options (see {@link CompilerLauncher}).
 */
public class MessageException extends Exception {

	public MessageException(String message) {
		super(message);
	}
}
