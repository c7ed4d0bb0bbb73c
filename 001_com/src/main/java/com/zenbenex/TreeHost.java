package com.zenbenex;

/**
 * The owner of a tree's UI ({@link CustomTreeUI}): says whether the tree's rows span its whole width. Only the member
 * that CustomTreeUI calls: the TreeHost of TreeFocusRepainter is the UI itself, and TreeAncestorListener2 only keeps
 * it.
 */
class TreeHost {
	private final boolean fullWidth;

	TreeHost(boolean fullWidth) {
		this.fullWidth = fullWidth;
	}

	boolean isFullWidth() {
		return fullWidth;
	}
}
