/*
 * Stores chars in a circular array whose length stays a power of two, so positions wrap with &
 * mask instead of modulo. append writes after the last element, removeFirst advances head, and
 * charAt reads relative to head.
 */
package app.core;

public class CharRingBuffer {

	protected char		buffer[];
	protected int		count;
	private int		head;
	private int 		mask;
	
	public CharRingBuffer(int initialSize) {
		if (initialSize < 0) {
			init(16);
		}
		else if (initialSize >= Integer.MAX_VALUE / 2) {
			init(Integer.MAX_VALUE);
		}
		else {
			// Rounds up to a power of two of at least 2: a request of 10 goes 2, 4, 8, 16.
			int len = 2;
			while (len < initialSize) {
				len *= 2;
			}
			init(len);
		}
	}

	public final void append(char item) {
		if (count == buffer.length) {
			grow();
		}
		buffer[(head + count) & mask] = item;
		count++;
	}
	
	public final char charAt(int index) {
		return buffer[(head + index) & mask];
	}

	public void init(int initialSize) {
		buffer = new char[initialSize];
		mask = buffer.length - 1;
		head = 0;
		count = 0;
	}
	
	public final void removeFirst() {
		head = (head + 1) & mask;
		count--;
	}
	
	public final void clear() {
		head = 0;
		count = 0;
	}
	
	private void grow() {
		// Copies in logical order, so the oldest char lands at index 0 and head can reset while
		// count stays.
		char tmp[] =  new char[buffer.length * 2];
		for (int i=0; i<buffer.length; i++) {
			tmp[i] = charAt(i);
		}
		buffer = tmp;
		mask = buffer.length - 1;
		head = 0;
	}
}
