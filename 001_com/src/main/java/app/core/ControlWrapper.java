package app.core;

import net.miginfocom.swt.SwtComponentWrapper;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Wraps an SWT control for the constraint layout. The measuring is done by the layout library's SWT wrapper.
 */
public class ControlWrapper implements Node2 {
	private final SwtComponentWrapper peer;

	public ControlWrapper(Control control) {
		this.peer = new SwtComponentWrapper(control);
	}

	@Override
	public final Object getControl() {
		return peer.getComponent();
	}

	@Override
	public final TreeNode2 getTree() {
		Composite parent = ((Control) getControl()).getParent();
		return parent == null ? null : new CompositeWrapper(parent);
	}

	@Override
	public int leadingHint() {
		return peer.getWidth();
	}

	@Override
	public int trailingHint() {
		return peer.getHeight();
	}

	@Override
	public int leadingMinimum(int heightHint) {
		return peer.getMinimumWidth(heightHint);
	}

	@Override
	public int leadingPreferred(int heightHint) {
		return peer.getPreferredWidth(heightHint);
	}

	@Override
	public int leadingMaximum(int heightHint) {
		return peer.getMaximumWidth(heightHint);
	}

	@Override
	public int trailingMinimum(int widthHint) {
		return peer.getMinimumHeight(widthHint);
	}

	@Override
	public int trailingPreferred(int widthHint) {
		return peer.getPreferredHeight(widthHint);
	}

	@Override
	public int trailingMaximum(int widthHint) {
		return peer.getMaximumHeight(widthHint);
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		peer.setBounds(x, y, width, height);
	}

	@Override
	public boolean isEnabled() {
		return peer.hasBaseline();
	}

	@Override
	public int combine(int width, int height) {
		return peer.getBaseline(width, height);
	}

	/** A hash of what decides the layout (bounds, visibility, font). */
	public int getFlags() {
		return peer.getLayoutHashCode();
	}

	/** The kind of component (label, button, container...), as the layout library numbers them. */
	public int getPriority(boolean disregardScrollPane) {
		return peer.getComponentType(disregardScrollPane);
	}
}
