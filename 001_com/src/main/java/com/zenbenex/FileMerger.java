package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

/**
 * The order of the items being merged: each item's sort version (see {@link MapOrderComparator}). Nothing of the
 * program puts an item in it yet.
 */
final class FileMerger {
	private static final Map orderMap = new HashMap();

	private FileMerger() {
	}

	static Map getOrderMap() {
		return orderMap;
	}
}
