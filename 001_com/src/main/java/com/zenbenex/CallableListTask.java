/*
 * Wraps one provider's run as a Callable so a thread pool can execute it. call hands the provider,
 * the runner's source, the parent node and the sink to ParallelTaskRunner.runTask and returns the
 * items it gives back.
 */
package com.zenbenex;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one provider of a {@link ParallelTaskRunner} on a thread of its pool.
 */
class CallableListTask implements Callable<List<? extends ItemBase<?>>> {
	private final ParallelTaskRunner runner;
	private final ItemProvider provider;
	private final TreeNode3 parent;
	private final ItemSink observer;

	CallableListTask(ParallelTaskRunner runner, ItemProvider provider, TreeNode3 parent, ItemSink observer) {
		this.runner = runner;
		this.provider = provider;
		this.parent = parent;
		this.observer = observer;
	}

	@Override
	public List<? extends ItemBase<?>> call() {
		return ParallelTaskRunner.runTask(runner, provider, ParallelTaskRunner.sourceOf(runner), parent, observer);
	}
}
