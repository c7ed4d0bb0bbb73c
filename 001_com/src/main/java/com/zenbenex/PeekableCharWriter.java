/*
 * Char buffer writer that also reads back any written character or the last one, and removes the
 * last one by shrinking the count.
 */
package com.zenbenex;

import java.io.CharArrayWriter;

public class PeekableCharWriter extends CharArrayWriter {
	protected PeekableCharWriter(final int initialSize) {
		super(initialSize);
	}

	public char charAt(int index) {
		char[] cBuf = this.buf;
		return cBuf[index];
	}

	public char lastChar() {
		char[] cBuf = this.buf;
		return cBuf[this.count - 1];
	}

	public void deleteLast() {
		--this.count;
	}
}
