package com.zenbenex;

import java.awt.Color;

/** The {@link GripBarUI} of a dark look and feel. */
class DarkGripBarUI extends GripBarUI {

	@Override
	protected Color getGripColor() {
		return Color.LIGHT_GRAY;
	}
}
