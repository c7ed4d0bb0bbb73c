package com.zenbenex;

/**
 * A place in a source text: the line as major, the column as minor (both 1-based). A session keeps where its
 * last read failed as one, and follows a cursor given as one.
 */
public class TextPosition extends Version {

	public TextPosition(int line, int column) {
		super(line, column);
	}

	/** The line. */
	public int getPosition() {
		return major;
	}
}
