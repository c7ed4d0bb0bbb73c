/*
 * Orders keys by the SortableVersion each one maps to in FileMerger's order map. Every compared
 * key must have a mapping.
 */
package com.zenbenex;

import java.util.Comparator;

final class MapOrderComparator implements Comparator{

	@Override
	public int compare(Object a, Object b) {
		return ((SortableVersion) FileMerger.getOrderMap().get(a)).compareTo(
			(SortableVersion) FileMerger.getOrderMap().get(b));
	}
	
	private MapOrderComparator() {}

	MapOrderComparator(ItemContext arg0) {
		this();
	}

}
