package com.zenbenex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableCellRenderer;

import app.core.Borders;
import app.core.ButtonBarBase;
import app.core.ButtonLayout;

/**
 * Drawing and layout helpers of the Swing screens, sized to the screen's resolution.
 */
public final class GraphicsUtil {

	/** A background that lets what is below show through (a renderer's that the rows of its table paint). */
	public static final Color BACKGROUND = new Color(0, 0, 0, 0);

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
		ButtonBarBase builder = new ButtonBar(panel, layout);
		if (border != null && border.length() > 0) {
			builder.setBorder(Borders.parse(border));
		}
		return builder;
	}

	/** The first component in the container, depth first, of the type and, unless null, of the name; null if none. */
	public static Component find(Container container, Class type, String name) {
		Component[] children = container.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (name == null || name.equals(children[i].getName()))) {
				return children[i];
			}
			Component found = children[i] instanceof Container ? find((Container) children[i], type, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Gives the viewport that the component is shown in the component's background, below its last row too. */
	public static void applyTo(Container component) {
		if (component.getParent() instanceof JViewport) {
			component.getParent().setBackground(component.getBackground());
		}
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

	/**
	 * Sets a menu item's text; with the mnemonic, the character after the first '&' is the item's mnemonic, and the
	 * '&' is not shown.
	 */
	public static void setMenuText(AbstractButton item, String text, boolean mnemonic) {
		int index = mnemonicIndex(text, mnemonic);
		item.setText(withoutMarker(text, index));
		if (index >= 0) {
			item.setMnemonic(text.charAt(index + 1));
			item.setDisplayedMnemonicIndex(index);
		}
	}

	/** Sets an action's name as setMenuText sets an item's text, with its mnemonic. */
	public static void applyText(Action action, String text, boolean mnemonic) {
		int index = mnemonicIndex(text, mnemonic);
		action.putValue(Action.NAME, withoutMarker(text, index));
		if (index >= 0) {
			action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(KeyEvent.getExtendedKeyCodeForChar(text.charAt(index + 1))));
			action.putValue(Action.DISPLAYED_MNEMONIC_INDEX_KEY, Integer.valueOf(index));
		}
	}

	/** Where the mnemonic's marker '&' stands in the text, or -1 for none (or none asked for). */
	private static int mnemonicIndex(String text, boolean mnemonic) {
		int index = mnemonic ? text.indexOf('&') : -1;
		return index + 1 < text.length() ? index : -1;
	}

	private static String withoutMarker(String text, int index) {
		return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
	}

	/** Aligns the text of the table's cells of the class (a SwingConstants alignment). */
	public static void configureColumn(JTable table, Class columnClass, int alignment) {
		TableCellRenderer renderer = table.getDefaultRenderer(columnClass);
		if (renderer instanceof JLabel) {
			((JLabel) renderer).setHorizontalAlignment(alignment);
		}
	}

	/** Makes the label that wide, as high as it needs. */
	public static void fixWidth(JLabel label, int width) {
		label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
	}

	/** A message for a label: its lines kept (as HTML). */
	public static String formatText(String text) {
		return text == null ? null : "<html>" + text.replace("\n", "<br>") + "</html>";
	}

	/** Shows the icon of a message's level on its label (MessageDialog.LEVEL_WARNING, else information). */
	public static void applyLayout(JLabel label, int level) {
		label.setIcon(UIManager.getIcon(level == MessageDialog.LEVEL_WARNING ? "OptionPane.warningIcon" : "OptionPane.informationIcon"));
	}
}
