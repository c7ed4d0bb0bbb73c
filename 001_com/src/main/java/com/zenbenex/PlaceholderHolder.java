package com.zenbenex;

/**
 * Marks the constructor of {@link IndexPairList} that other classes call (its own is private).
 */
final class PlaceholderHolder {
	private PlaceholderHolder() {
	}
}
