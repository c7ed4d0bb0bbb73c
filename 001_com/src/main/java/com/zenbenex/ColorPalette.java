package com.zenbenex;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.text.Document;

import app.core.LabelFactoryApi;

/**
 * The colours that the renderers and the painted UIs share, read from the look and feel's own components and read
 * again when the look and feel changes (a dark one gives a dark palette); the label factory of the button bars.
 */
public final class ColorPalette {

	/** A row's background. */
	public static Color background;

	/** A selected row's text while its table or tree does not have the focus. */
	public static Color foreground;

	/** A selected row's background while its table or tree does not have the focus: halfway to {@link #background}. */
	public static Color altBackground;

	/** A panel's background. */
	public static Color panelBackground;

	private static LabelFactoryApi palette;

	static {
		readColors();
		UIManager.addPropertyChangeListener(event -> readColors());
	}

	private ColorPalette() {
	}

	private static void readColors() {
		JTable table = new JTable();
		background = table.getBackground();
		foreground = table.getForeground();
		Color selection = table.getSelectionBackground();
		altBackground = new Color((selection.getRed() + background.getRed()) / 2,
				(selection.getGreen() + background.getGreen()) / 2, (selection.getBlue() + background.getBlue()) / 2);
		panelBackground = new JPanel().getBackground();
	}

	/** Whether the colour is dark (its brightness is below the middle); false for none. */
	public static boolean isDark(Color color) {
		return color != null && (color.getRed() * 299 + color.getGreen() * 587 + color.getBlue() * 114) / 1000 < 128;
	}

	/** Whether the look and feel is a dark one: its panels are dark. */
	public static boolean isDarkTheme() {
		return isDark(panelBackground);
	}

	/** The label factory that the button bars register, or null before one is set. */
	public static LabelFactoryApi getPalette() {
		return palette;
	}

	public static void setPalette(LabelFactoryApi labels) {
		palette = labels;
	}

	/**
	 * The offset in the document where the line starts.
	 *
	 * @param line the line, from 1
	 */
	public static int getOffset(Document document, int line) {
		return document.getDefaultRootElement().getElement(line - 1).getStartOffset();
	}
}
