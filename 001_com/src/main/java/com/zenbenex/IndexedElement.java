package com.zenbenex;

/**
 * A node of a comment's tree, which hangs on the comment's token (SourceToken.getDecoration): its type and text, and
 * an index that tells which tag it is (TreeValidator). No reader of the program makes comment trees yet.
 */
public class IndexedElement extends TreeNode3 {
	protected int index;

	public IndexedElement() {
	}

	public IndexedElement(int type, String text) {
		super(type, text);
	}

	@Override
	public int getIndex() {
		return index;
	}
}
