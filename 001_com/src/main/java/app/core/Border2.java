package app.core;

import net.miginfocom.layout.UnitValue;
import net.miginfocom.swt.SwtComponentWrapper;
import net.miginfocom.swt.SwtContainerWrapper;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A length in some unit (pixels, percent, logical pixels, an alignment...) that becomes pixels when measured against
 * a reference size, a container and a component. Units and values are the layout library's.
 */
public final class Border2 {

	/** Align on the baseline (compared by identity). */
	static final Border2 NONE = new Border2(0, UnitValue.PIXEL, null);
	/** The row alignment when rows align on baselines by default. */
	static final Border2 AUTOMATIC = NONE;
	/** Leading alignment, the default for columns. */
	static final Border2 FORCED = new Border2(0, UnitValue.PERCENT, null);
	/** Centered alignment. */
	static final Border2 STANDARD = new Border2(50, UnitValue.PERCENT, null);

	final UnitValue value;

	public Border2(float value, int unit, String text) {
		this(new UnitValue(value, unit, text));
	}

	Border2(UnitValue value) {
		this.value = value;
	}

	static Border2 of(UnitValue value) {
		return value == null ? null : new Border2(value);
	}

	/** The unit, as numbered by the layout library. */
	public int getKind() {
		return value.getUnit();
	}

	/** The text this length was made from. */
	public String getName() {
		return value.getConstraintString();
	}

	/** Whether it is a horizontal length. */
	public boolean isEnabled() {
		return value.isHorizontal();
	}

	/** The number, in its own unit. */
	public float getMargin() {
		return value.getValue();
	}

	/** This length in pixels; the reference is what a percentage is taken of. */
	public int resolve(float reference, TreeNode2 parent, Node2 node) {
		return value.getPixels(reference,
				parent == null ? null : new SwtContainerWrapper((Composite) parent.getControl()),
				node == null ? null : new SwtComponentWrapper((Control) node.getControl()));
	}

	/** Whether it refers to another component's bounds. */
	boolean isLinked() {
		return isLinked(value);
	}

	private static boolean isLinked(UnitValue value) {
		if (value.getUnit() >= UnitValue.LINK_X && value.getUnit() <= UnitValue.LINK_YPOS) {
			return true;
		}
		UnitValue[] parts = value.getSubUnits();
		for (int i = 0; parts != null && i < parts.length; i++) {
			if (isLinked(parts[i])) {
				return true;
			}
		}
		return false;
	}
}
