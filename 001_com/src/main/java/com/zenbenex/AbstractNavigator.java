package com.zenbenex;

/**
 * Base of the walks that place a span (a line and a column: the model) on the nodes of a tree (see
 * {@link TreeWalker2}). Once settled, the walk visits no more nodes. No class of the program runs one yet: nothing
 * fills ModelOwner's listeners or sets its changed flag.
 */
abstract class AbstractNavigator extends ProcessingVisitor {
	protected final Version model;
	protected boolean locked;

	protected AbstractNavigator(Version model) {
		this.model = model;
	}

	@Override
	public void reset() {
		super.reset();
		locked = false;
	}

	/** Ends the walk. */
	protected void settle() {
		locked = true;
		markDone();
	}

	/** Whether the node starts before the model, so that it may still enclose it. */
	protected boolean canAdvance(Version model, TreeNode3 node, TreeNode3 lastPage) {
		return node.getOffset() <= model.getMajor();
	}

	protected static int gap(int from, int to) {
		return Math.abs(from - to);
	}
}
