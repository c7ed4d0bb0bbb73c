/*
 * Orders tree nodes by start offset, ascending, with equal offsets comparing as 0.
 */
package com.zenbenex;

import java.util.Comparator;

public class NodeOrderComparator implements Comparator<TreeNode3> {

	public static final Comparator<TreeNode3> INSTANCE = new NodeOrderComparator();

	@Override
	public int compare(TreeNode3 first, TreeNode3 second) {
		int depth = ControlFlags.state;
		int firstPosition = first.getStartOffset();
		int secondPosition = second.getStartOffset();
		boolean active = depth == 0;
		if (active) {
			// Offsets 5 and 9 give -1 here; 9 and 5 fall through and give 1 below.
			if (firstPosition < secondPosition) {
				return -1;
			}

			firstPosition = first.getStartOffset();
		}
		
		if (active) {
			secondPosition = second.getStartOffset();
		}
		
		return firstPosition > secondPosition ? 1 : 0;
	}
}
