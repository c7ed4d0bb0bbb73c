/*
 * A growable char array that stores appended characters and exposes them as a CharSequence; length
 * counts only the appended characters, so the array may hold spare slots beyond it.
 */
package app.core;

/** 
 * CharBuffer performs the same function as a String, but allows the
 * underlying buffer to be reused.
 */
public class CharBuffer implements CharSequence {
	/**
	 * Backing array; slots at index size and above are spare capacity and may still hold old
	 * characters.
	 */
	protected char buffer[] = null;
	protected int size = 0;

	public CharBuffer() {
		buffer = new char[50];
	}
	public CharBuffer(int length) {
		buffer = new char[length];
	}

	public final void append(char c) {
		// Grows by doubling plus one until size fits, so a 0-length buffer becomes 1 and the
		// default 50 becomes 101; existing characters are copied across.
		if (size >= buffer.length) {
			int newLength = buffer.length;
			while (size >= newLength) {
				newLength = newLength * 2 + 1;
			}
			char newBuffer[] = new char[newLength];
			for (int i = 0; i < size; i++) {
				newBuffer[i] = buffer[i];
			}
			buffer = newBuffer;
		}
		buffer[size] = c;
		size++;
	}

	public final void appendString(String string) {
		for (int i = 0; i < string.length(); i++) {
			append(string.charAt(i));
		}
	}

	@Override
	public final char charAt(int position) {
		return buffer[position];
	}

	/* 
	 * Exposes the underlying array - be careful!
	 */
	public final char[] getChars() {
		return buffer;
	}

	@Override
	public final int length() {
		return size;
	}

	public final void setCharAt(int position, char c) {
		buffer[position] = c;
	}

	/**
	 * Shrinking only lowers size and leaves the old characters in place; growing pads with '\0'
	 * through append.
	 */
	public final void setLength(int length) {
		if (length < size) {
			size = length;
		} else {
			while (length > size) {
				append('\0');
			}
		}
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		return new String(buffer, start, end - start);
	}

	@Override
	public final String toString() {
		return new String(buffer, 0, size);
	}
	
}
