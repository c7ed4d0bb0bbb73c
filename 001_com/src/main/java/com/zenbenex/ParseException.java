package com.zenbenex;

import java.io.IOException;

/**
 * Thrown when a source cannot be read into a tree: a character or a token that the grammar does not allow, or
 * input that cannot be read. It tells where: the source's name, the line and the column (1-based; -1 when
 * unknown).
 */
public class ParseException extends IOException {
	private final String source;
	private final int line;
	private final int column;

	public ParseException(String message, String source, int line, int column) {
		super(message);
		this.source = source;
		this.line = line;
		this.column = column;
	}

	public ParseException(String message, String source, Throwable cause) {
		this(message, source, -1, -1);
		initCause(cause);
	}

	public String getSource() {
		return source;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	/** The message after the position, as "source:line:column: message". */
	@Override
	public String toString() {
		return new app.core.DefaultTextProvider().format(source, line, column) + getMessage();
	}
}
