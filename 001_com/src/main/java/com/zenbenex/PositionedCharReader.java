/*
 * Char-array reader that also exposes the index of the next character to be read.
 */
package com.zenbenex;

import java.io.CharArrayReader;

class PositionedCharReader extends CharArrayReader {

	public PositionedCharReader(char[] buf) {
		super(buf);
	}
	
	public int getPosition() {
		return pos;
	}
	
}
