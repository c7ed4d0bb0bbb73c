package app.core;

import net.miginfocom.layout.PlatformDefaults;

/**
 * The platform's layout defaults (insets, gaps, row alignment), taken from the layout library.
 */
public final class Rules {

	private Rules() {
	}

	/** Whether rows align on baselines when nothing else is asked. */
	static boolean isAutomatic() {
		return PlatformDefaults.getDefaultRowAlignmentBaseline();
	}

	/**
	 * The default gap between a component and the one beside it on the given side (1 top, 2 left, 3 bottom,
	 * 4 right), or null when there is none beside it.
	 */
	static Annotated lookup(Node2 node, Node2 adjacent, int side, String tag, boolean leftToRight) {
		if (adjacent == null) {
			return null;
		}
		return new Annotated(side == 2 || side == 4 ? PlatformDefaults.getGridGapX() : PlatformDefaults.getGridGapY(), null);
	}

	/** The inset of a panel's side (0 top, 1 left, 2 bottom, 3 right). */
	public static Border2 border(int side) {
		return new Border2(PlatformDefaults.getPanelInsets(side));
	}
}
