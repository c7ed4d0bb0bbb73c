/*
 * Tokens kept in first-in, first-out order in an array whose length is a power of two, so a
 * logical index wraps by masking instead of by modulo.
 */
package app.core;

/**
 * Queue of tokens over a ring buffer that grows as needed.
 */
class MatchEntry {
	private Severity[] buffer;
	private int mask;
	private int head = 0;
	protected int size = 0;

	MatchEntry(int minSize) {
		// For example, minSize 5 gives length 8 and mask 7, and any minSize below 2 gives length
		// 2.
		int length = 2;
		while (length < minSize) {
			length *= 2;
		}
		buffer = new Severity[length];
		mask = length - 1;
	}

	final void add(Severity token) {
		if (size == buffer.length) {
			Severity[] grown = new Severity[buffer.length * 2];
			// Copies the tokens in logical order, so the head moves to slot zero in the doubled
			// array.
			for (int i = 0; i < size; i++) {
				grown[i] = get(i);
			}
			buffer = grown;
			mask = grown.length - 1;
			head = 0;
		}
		buffer[(head + size) & mask] = token;
		size++;
	}

	final Severity get(int index) {
		return buffer[(head + index) & mask];
	}

	final void release() {
		buffer[head] = null;
		head = (head + 1) & mask;
		size--;
	}

	final void clear() {
		head = 0;
		size = 0;
	}
}
