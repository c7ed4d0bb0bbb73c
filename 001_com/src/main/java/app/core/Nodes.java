package app.core;

/**
 * Shared tree nodes.
 */
public final class Nodes {
	/** The node that stands for no tree. */
	public static final Node3 DEFAULT = new NullElement();

	private Nodes() {
	}
}
