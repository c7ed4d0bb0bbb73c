package com.zenbenex;

import java.util.List;

/**
 * Finds the changes (items) for a node of a tree; {@link ParallelTaskRunner} runs several at once.
 */
public interface ItemProvider<C extends ItemBase<?>> {
	List<C> createItems(Workspace2 source, TreeNode3 parent, ParallelTaskRunner runner, ItemSink observer);

	/** Lets go of what the last run kept. */
	void reset();
}
