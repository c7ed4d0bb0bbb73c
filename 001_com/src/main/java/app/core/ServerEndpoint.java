/*
 * Exception that carries a message with an optional file, line and column; omitting the column
 * passes -1.
 */
package app.core;

public class ServerEndpoint extends LocatedException {
	public ServerEndpoint(String message) {
		super(message);
	}

	public ServerEndpoint(String message, String file, int lineNumber) {
		this(message, file, lineNumber, -1);
	}

	public ServerEndpoint(String message, String file, int lineNumber, int columnNumber) {
		super(message, file, lineNumber, columnNumber);
	}
}
