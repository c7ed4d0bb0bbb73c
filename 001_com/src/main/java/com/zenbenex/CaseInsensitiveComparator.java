/*
 * Orders strings alphabetically ignoring case; both arguments must be non-null Strings, or the
 * cast or the call fails.
 */
package com.zenbenex;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		int result = s1.compareToIgnoreCase(s2);

		return result;
	}
}
