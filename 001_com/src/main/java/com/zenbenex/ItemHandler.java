package com.zenbenex;

/**
 * Applies an {@link ItemBase} to the node that its provider was run on.
 */
public interface ItemHandler<T> {
	void apply(TreeNode3 parent, ItemBase<T> item);
}
