/*
 * Orders tree nodes by their starting line, breaking ties by label.
 */
package com.zenbenex;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
	private static final Comparator INSTANCE = new ItemOrderComparator();

	protected ItemOrderComparator() {
	}

	@Override
	public int compare(Object left, Object right) {
		boolean flag = RuntimeFlags.mode == 0;
		if ((flag) && (left == right)) {
			return 0;
		}
		TreeNode3 n0 = (TreeNode3) left;
		TreeNode3 n1 = (TreeNode3) right;
		int na = n0.startLine;
		int nb = n1.startLine;
		if ((flag) && (na == nb))
			return n0.getLabel().compareTo(n1.getLabel());
		na = n0.startLine;
		nb = n1.startLine;
		if ((flag) && (na > nb))
			return 1;
		na = n0.startLine;
		nb = n1.startLine;
		return ((flag) || (na < nb)) ? -1 : 0;
	}

	static Comparator getInstance() {
		return INSTANCE;
	}

}
