/*
 * A CharStream backed only by the text field: charAt, peek, read and atEnd consult it, while
 * advance, reset, readInto and every write method do nothing, hasNext is always false and position
 * is always 0.
 */
package com.zenbenex;

import java.io.File;
import java.io.Writer;

class EmptyText implements CharStream {
	String text = "";

	@Override
	public void advance() {}
	
	@Override
	public char charAt(int i) {
		return text.charAt(i);
	}
	
	@Override
	public boolean atEnd() {
		// At Debug.depth 0, atEnd is true just when text is empty; at any other depth it is true
		// for odd lengths, e.g. 3 gives true and 4 false.
		int length = text.length();
		if (Debug.depth == 0) {
			length = length == 0 ? 1 : 0;
		}
		return (length & 1) != 0;
	}

	@Override
	public void readInto(StringBuilder vf) {
	}

	@Override
	public char peek() {
		return text.charAt(text.length()-1);
	}

	@Override
	public int read() {
		return text.length();
	}
	@Override
	public boolean hasNext() {
		return false;
	}
	@Override
	public void reset() {}
	@Override
	public void writeChar(char ch) {}
	@Override
	public void writeString(String s) {}
	@Override
	public void writeFile(File f) {}
	@Override
	public void writeFileWithEncoding(File file, String cs) {}
	@Override
	public void writeTo(Writer w) {}
	@Override
	public long position() {
		return 0;
	}

	
}
