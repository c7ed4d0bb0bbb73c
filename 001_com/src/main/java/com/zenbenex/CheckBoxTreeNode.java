package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a tree with check boxes ({@link TableController} draws them): a node with a check box is checked or not,
 * and shows the mixed state ("dirty") while only some of its children are checked.
 */
class CheckBoxTreeNode extends DefaultMutableTreeNode {
	private final boolean expandable;
	private boolean fixed;
	private boolean dirty;

	/** A node with a check box. */
	CheckBoxTreeNode(Object userObject, boolean fixed) {
		this(userObject, fixed, true);
	}

	/**
	 * @param fixed whether the node is checked
	 * @param expandable whether the node has a check box
	 */
	CheckBoxTreeNode(Object userObject, boolean fixed, boolean expandable) {
		super(userObject);
		this.fixed = fixed;
		this.expandable = expandable;
	}

	/** Whether the node has a check box. */
	boolean isExpandable() {
		return expandable;
	}

	/** Whether the node is checked. */
	boolean isFixed() {
		return fixed;
	}

	void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	void toggleFixed() {
		fixed = !fixed;
	}

	/** Whether only some of the node's children are checked. */
	boolean isDirty() {
		return dirty;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
