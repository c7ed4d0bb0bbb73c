package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.miginfocom.layout.AC;
import net.miginfocom.layout.BoundSize;
import net.miginfocom.layout.CC;
import net.miginfocom.layout.ComponentWrapper;
import net.miginfocom.layout.ConstraintParser;
import net.miginfocom.layout.Grid;
import net.miginfocom.layout.LC;
import net.miginfocom.layout.LayoutUtil;
import net.miginfocom.swt.SwtComponentWrapper;
import net.miginfocom.swt.SwtContainerWrapper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays out a composite's children in a grid described by constraint strings: the layout constraints, the column and
 * row constraints given here, and each child's layout data string. The grid itself is worked out by the layout
 * library's engine.
 */
public final class ConstraintLayout extends Layout {
	private final LC layoutConstraints;
	private final AC columnConstraints;
	private final AC rowConstraints;
	private final ArrayList<net.miginfocom.layout.LayoutCallback> callbacks = new ArrayList<net.miginfocom.layout.LayoutCallback>(1);

	public ConstraintLayout(String layoutConstraints) {
		this(layoutConstraints, "", "");
	}

	public ConstraintLayout(String layoutConstraints, String columnConstraints, String rowConstraints) {
		this.layoutConstraints = layoutConstraint(layoutConstraints);
		this.columnConstraints = ConstraintParser.parseColumnConstraints(ConstraintParser.prepare(columnConstraints));
		this.rowConstraints = ConstraintParser.parseRowConstraints(ConstraintParser.prepare(rowConstraints));
	}

	// A constraint built from hidden (blank) keywords, such as a bare number, is left at the default.
	private static LC layoutConstraint(String text) {
		try {
			return ConstraintParser.parseLayoutConstraint(ConstraintParser.prepare(text));
		} catch (IllegalArgumentException e) {
			return new LC();
		}
	}

	private static CC componentConstraint(String text) {
		try {
			return ConstraintParser.parseComponentConstraint(ConstraintParser.prepare(text));
		} catch (IllegalArgumentException e) {
			return new CC();
		}
	}

	/** Lets the callback size the components before they are placed. */
	public void addLayoutCallback(final LayoutCallback callback) {
		callbacks.add(new net.miginfocom.layout.LayoutCallback() {
			@Override
			public BoundSize[] getSize(ComponentWrapper component) {
				Annotated[] sizes = callback.computeSizes(new ControlWrapper((Control) component.getComponent()));
				if (sizes == null) {
					return null;
				}
				BoundSize[] result = new BoundSize[sizes.length];
				for (int i = 0; i < sizes.length; i++) {
					result[i] = sizes[i] == null ? null : sizes[i].size;
				}
				return result;
			}
		});
	}

	private Grid grid(Composite composite) {
		Map<ComponentWrapper, CC> constraints = new LinkedHashMap<ComponentWrapper, CC>();
		for (Control child : composite.getChildren()) {
			Object data = child.getLayoutData();
			String text = data instanceof String ? (String) data : "";
			constraints.put(new SwtComponentWrapper(child), componentConstraint(text));
		}
		return new Grid(new SwtContainerWrapper(composite), layoutConstraints, rowConstraints, columnConstraints, constraints, callbacks);
	}

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Grid grid = grid(composite);
		int width = wHint != SWT.DEFAULT ? wHint : LayoutUtil.getSizeSafe(grid.getWidth(), LayoutUtil.PREF);
		int height = hHint != SWT.DEFAULT ? hHint : LayoutUtil.getSizeSafe(grid.getHeight(), LayoutUtil.PREF);
		return new Point(width, height);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		int[] bounds = new int[] {area.x, area.y, area.width, area.height};
		// a component whose preferred height follows its new width (a wrapping label) asks for a second pass
		if (grid(composite).layout(bounds, layoutConstraints.getAlignX(), layoutConstraints.getAlignY(), false)) {
			grid(composite).layout(bounds, layoutConstraints.getAlignX(), layoutConstraints.getAlignY(), false);
		}
	}
}
