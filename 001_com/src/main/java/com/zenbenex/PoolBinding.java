package com.zenbenex;

/**
 * The kind of source that a WriteContext prints and the marks that go with it (see {@link Dispatch#createContext}).
 */
final class PoolBinding {
	final ConstantPair pool;
	final MarkSet marks;

	PoolBinding(ConstantPair pool, MarkSet marks) {
		this.pool = pool;
		this.marks = marks;
	}
}
