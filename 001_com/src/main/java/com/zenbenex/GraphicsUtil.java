package com.zenbenex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import app.core.Borders;
import app.core.ButtonBarBase;
import app.core.ButtonLayout;

/**
 * Drawing and layout helpers of the Swing screens, sized to the screen's resolution.
 */
public final class GraphicsUtil {

	/** The resolution the screens are drawn for. */
	private static final float BASE_RESOLUTION = 96f;

	private GraphicsUtil() {
	}

	/**
	 * A form builder that lays out the panel with the layout.
	 *
	 * @param border the panel's border as four sizes, or null or blank for none
	 */
	public static ButtonBarBase createBuilder(JComponent panel, ButtonLayout layout, String border) {
		ButtonBarBase builder = new ButtonBarBase(panel, layout);
		if (border != null && border.length() > 0) {
			builder.setBorder(Borders.parse(border));
		}
		return builder;
	}

	/**
	 * Gives the label the width and the height its text takes at that width (an HTML text wraps to it).
	 */
	public static void fixWidth(JLabel label, int width) {
		View view = (View) label.getClientProperty(BasicHTML.propertyKey);
		int height = label.getPreferredSize().height;
		if (view != null) {
			view.setSize(width, 0);
			height = (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
		}
		label.setPreferredSize(new Dimension(width, height));
	}

	/** The text as HTML, so that a label wraps it; line feeds break lines. */
	public static String formatText(String text) {
		if (text == null) {
			return null;
		}
		String html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
		return "<html>" + html + "</html>";
	}

	/** Draws the table without grid lines, and with columns that stay in their places. */
	public static void styleTable(JTable table) {
		table.setShowGrid(false);
		table.setIntercellSpacing(new Dimension(0, 0));
		table.getTableHeader().setReorderingAllowed(false);
	}

	/** The ratio of the screen's resolution to the one the screens are drawn for. */
	public static float getScale(Toolkit toolkit) {
		return toolkit.getScreenResolution() / BASE_RESOLUTION;
	}

	/** The gap between windows placed side by side, in pixels. */
	public static int frameMargin() {
		return Math.round(getScale(Toolkit.getDefaultToolkit()));
	}

	public static BufferedImage createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	/** Turns on the antialiasing of shapes and text. */
	public static void enableAntialiasing(Graphics g) {
		setAntialiasing(g, RenderingHints.VALUE_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	}

	/** Puts the antialiasing of shapes and text back to the default. */
	public static void restore(Graphics g) {
		setAntialiasing(g, RenderingHints.VALUE_ANTIALIAS_DEFAULT, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
	}

	private static void setAntialiasing(Graphics g, Object shapes, Object text) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, shapes);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, text);
	}

	/**
	 * Puts the platform's font set ({@link RendererFactory#createDefault()}, sized to the screen's resolution) in the
	 * look and feel's defaults: each font default takes the set's control font, in its own style.
	 *
	 * @return the defaults it changed, with their previous values
	 */
	public static Map adjustDefaults() {
		Map previousValues = new HashMap();
		Font control = RendererFactory.createDefault().createFontSet().getTitleFont();
		List keys = new ArrayList(UIManager.getDefaults().keySet());
		for (Iterator i = keys.iterator(); i.hasNext();) {
			Object key = i.next();
			Object value = UIManager.get(key);
			if (value instanceof Font) {
				previousValues.put(key, value);
				UIManager.put(key, new FontUIResource(control.deriveFont(((Font) value).getStyle(), control.getSize2D())));
			}
		}
		return previousValues;
	}
}
