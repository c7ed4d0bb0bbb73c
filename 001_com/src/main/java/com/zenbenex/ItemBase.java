package com.zenbenex;

/**
 * A change that an {@link ItemProvider} found for a tree: a value, and the handler that applies it to the node the
 * provider was run on (see {@link ParallelTaskRunner}).
 */
public class ItemBase<T> {
	final ItemHandler<T> handler;
	final T value;

	public ItemBase(ItemHandler<T> handler, T value) {
		this.handler = handler;
		this.value = value;
	}
}
