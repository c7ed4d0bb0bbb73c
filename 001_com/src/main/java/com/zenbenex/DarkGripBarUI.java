package com.zenbenex;

import java.awt.Color;

/**
 * The look of a split pane's grip bar ({@link SplitDividerComponent}) on a dark palette.
 */
class DarkGripBarUI extends GripBarUI {
	DarkGripBarUI() {
		super(new Color(83, 83, 83), new Color(62, 62, 62), new Color(41, 43, 45));
	}
}
