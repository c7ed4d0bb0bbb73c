package com.zenbenex;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {
	private EntryKeyComparator() {}

	//
	// Comparator implementation
	//

	/**
	 * @param o1 Must be an instance of Map.Entry with a String key.
	 * @param o2 Must be an instance of Map.Entry with a String key.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		final String key1 = (String)((Map.Entry)o1).getKey();
		final String key2 = (String)((Map.Entry)o2).getKey();
		return key1.compareTo(key2);
	}

	EntryKeyComparator(AccessMarker marker) {
		this();
	}
}
