/*
 * Walks two iterators in step, pairing their elements; with mode 0 it stops when either runs out,
 * so three and five elements give three pairs.
 */
package com.zenbenex;

import java.util.Iterator;

class ZippingIterator <T1, T2> implements Iterator<Pair<T1, T2>>, Iterable<Pair<T1, T2>> {
	private final Iterator<T1> first;
	private final Iterator<T2> second;

	public ZippingIterator(Iterator<T1> col1, Iterator<T2> col2) {
		this.first = col1;
		this.second = col2;
	}

	@Override
	public boolean hasNext() {
		boolean flag = RuntimeFlags.mode == 0;
		boolean hasNext = this.first.hasNext();
		if (flag) {
			if (!hasNext)
				return false;
			hasNext = this.second.hasNext();
		}
		return hasNext;
	}

	/**
	 * Returns itself, so it can be iterated only once.
	 */
	public Iterator<Pair<T1, T2>> iterator() {
		return this;
	}

	public Pair<T1, T2> next() {
		return new Pair<>(this.first.next(), this.second.next());
	}

	public void remove() {
		// Removes the last element each source returned, keeping the two in step.
		this.first.remove();
		this.second.remove();
	}
}
