package app.core;

/**
 * Lets the owner of a {@link ConstraintLayout} size a component itself: the sizes it answers replace the ones the
 * component and its constraints give.
 */
public abstract class LayoutCallback {

	/**
	 * @param node the component being laid out
	 * @return its horizontal and vertical size, or null (or a null entry) to keep the layout's own
	 */
	public abstract Annotated[] computeSizes(Node2 node);
}
