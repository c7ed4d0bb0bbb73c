/*
 * Accepts an object only when both of the two predicates it holds accept it.
 */
package app.core;

/**
 * Satisfied when both predicates are satisfied.
 */
final class AndPredicate extends PredicateBase {
	private final Predicate left;
	private final Predicate right;

	AndPredicate(Predicate left, Predicate right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public boolean test(Object obj) {
		// The right predicate is never tested when the left one rejects the object.
		return left.test(obj) && right.test(obj);
	}
}
