package com.zenbenex;

/**
 * The owner of a tree's UI ({@link CustomTreeUI}): says whether the tree's rows span its whole width. Only the member
 * that CustomTreeUI calls: the TreeHost of TreeFocusRepainter is the UI itself, and TreeAncestorListener2, which
 * installs a TreeWindowSupport (in no file) on the tree's window, is still out of the build.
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
