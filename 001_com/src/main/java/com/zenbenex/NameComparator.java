/*
 * Orders tree nodes by label with String.compareTo, so the order is case-sensitive; with mode 0
 * the same object compares equal at once.
 */
package com.zenbenex;

import java.util.Comparator;

class NameComparator implements Comparator {
	static final Comparator INSTANCE = new NameComparator();

	private NameComparator() {
	}

	@Override
	public int compare(Object left, Object right) {
		boolean flag = RuntimeFlags.mode == 0;
		if ((flag) && (left == right)) {
			return 0;
		}
		TreeNode3 n0 = (TreeNode3) left;
		TreeNode3 n1 = (TreeNode3) right;
		return n0.getLabel().compareTo(n1.getLabel());
	}
}
