package com.zenbenex;

/**
 * A position (line as major, column as minor) hung on a source token, so that it follows the token when the
 * text around the token is edited (see SourceToken.shiftAfterEdit).
 */
public class OffsetListener extends Version {

	public OffsetListener(int line, int column) {
		super(line, column);
	}

	/** The line this position is on. */
	public int getOffset() {
		return major;
	}

	public void setOffset(int offset) {
		major = offset;
	}
}
