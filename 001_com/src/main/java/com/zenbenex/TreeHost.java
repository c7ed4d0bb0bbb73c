package com.zenbenex;

/**
 * The owner of a tree's UI ({@link CustomTreeUI}): says whether the tree's rows span its whole width. Only the member
 * that CustomTreeUI calls; the other files that use it are still out of the build.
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
