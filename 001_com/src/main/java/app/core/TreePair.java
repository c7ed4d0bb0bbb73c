package app.core;

/**
 * The root of a tree being built and its last child.
 */
public class TreePair {
	/** The last child of the root. */
	public Node3 a;
	/** The root. */
	public Node3 b;

	/**
	 * Moves the child mark to the last of the child's siblings.
	 */
	public final void a() {
		if (a != null) {
			while (a.getNext() != null) {
				a = a.getNext();
			}
		}
	}
}
