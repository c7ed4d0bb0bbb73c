package com.zenbenex;

/**
 * Marks the constructor of {@link RangeIterator} that other classes call (its own is private).
 */
final class IteratorAccessMarker {
	private IteratorAccessMarker() {
	}
}
