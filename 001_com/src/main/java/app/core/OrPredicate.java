/*
 * Combines two predicates so that an object passes when either one passes.
 */
package app.core;

/**
 * Satisfied when either predicate is satisfied.
 */
final class OrPredicate extends PredicateBase {
	private final Predicate left;
	private final Predicate right;

	OrPredicate(Predicate left, Predicate right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public boolean test(Object obj) {
		// The right predicate is not tested when the left one already passes.
		return left.test(obj) || right.test(obj);
	}
}
