package com.zenbenex;

/**
 * Marks the constructor of {@link MapOrderComparator} that other classes call (its own is private).
 */
final class ItemContext {
	private ItemContext() {
	}
}
