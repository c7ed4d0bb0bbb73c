package com.zenbenex;

import java.util.Comparator;

public class NodeOrderComparator implements Comparator<TreeNode3> {

	public static final Comparator<TreeNode3> INSTANCE = new NodeOrderComparator();

	@Override
	public int compare(TreeNode3 first, TreeNode3 second) {
		int depth = ControlFlags.state;
		int firstPosition = first.getPosition();
		int secondPosition = second.getPosition();
		boolean active = depth == 0;
		if (active) {
			if (firstPosition < secondPosition) {
				return -1;
			}

			firstPosition = first.getPosition();
		}
		
		if (active) {
			secondPosition = second.getPosition();
		}
		
		return firstPosition > secondPosition ? 1 : 0;
	}
}
