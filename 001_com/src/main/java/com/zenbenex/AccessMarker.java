package com.zenbenex;

/**
 * Marks the constructor of {@link EntryKeyComparator} that other classes call (its own is private).
 */
final class AccessMarker {
	private AccessMarker() {
	}
}
