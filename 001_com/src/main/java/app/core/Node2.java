package app.core;

/**
 * A component as the constraint layout sees it. "Leading" is the horizontal axis and "trailing" the vertical one;
 * a size hint of -1 means none.
 */
public interface Node2 {

	/** The wrapped component. */
	public Object getControl();

	/** The container the component is in. */
	public TreeNode2 getTree();

	/** Current width. */
	public int leadingHint();

	/** Current height. */
	public int trailingHint();

	public int leadingMinimum(int heightHint);

	public int leadingPreferred(int heightHint);

	public int leadingMaximum(int heightHint);

	public int trailingMinimum(int widthHint);

	public int trailingPreferred(int widthHint);

	public int trailingMaximum(int widthHint);

	public void setBounds(int x, int y, int width, int height);

	/** Whether the component has a baseline. */
	public boolean isEnabled();

	/** The baseline at the given size, or -1. */
	public int combine(int width, int height);
}
