package com.zenbenex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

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

	/** Runs the task on the event thread: at once on it, else after the events that wait. */
	public static void run(Runnable task) {
		if (GuiThreads.isDispatchThread()) {
			task.run();
		} else {
			GuiThreads.invokeLater(task);
		}
	}

	/** Runs the action's work in the background, for no window and with no progress shown. */
	public static void run(BackgroundWindowAction action) {
		action.runSilently(null);
	}

	/** Runs the task on the event thread after the events that wait. */
	public static void runLater(Runnable task) {
		GuiThreads.invokeLater(task);
	}

	/** Whether the color is dark (its brightness below half); false for none. */
	public static boolean isDark(Color color) {
		return color != null && Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null)[2] < 0.5f;
	}

	/**
	 * Scales the fonts of the look and feel to the screen's resolution.
	 *
	 * @return the defaults it changed, with their previous values
	 */
	public static Map adjustDefaults() {
		Map previousValues = new HashMap();
		float scale = getScale(Toolkit.getDefaultToolkit());
		if (scale == 1f) {
			return previousValues;
		}
		List keys = new ArrayList(UIManager.getDefaults().keySet());
		for (Iterator i = keys.iterator(); i.hasNext();) {
			Object key = i.next();
			Object value = UIManager.get(key);
			if (value instanceof Font) {
				Font font = (Font) value;
				previousValues.put(key, font);
				UIManager.put(key, new FontUIResource(font.deriveFont(font.getSize2D() * scale)));
			}
		}
		return previousValues;
	}
}
