package com.zenbenex;

import java.awt.Color;

import javax.swing.UIManager;

/** The colors of the look and feel. */
public final class ColorPalette {

	private ColorPalette() {
	}

	/** Whether the look and feel is dark: its panels' background is darker than middle grey. */
	public static boolean isDarkTheme() {
		Color background = UIManager.getColor("Panel.background");
		return background != null
				&& background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114 < 128000;
	}
}
