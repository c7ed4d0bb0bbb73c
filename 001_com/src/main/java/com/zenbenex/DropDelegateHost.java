package com.zenbenex;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.font.FontRenderContext;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JTextField;
import javax.swing.text.DefaultHighlighter;

/**
 * A pattern's text field, as wide as its field width in characters, which the mouse sets: near the field's right
 * edge it shows the resize cursor (CursorHandler), and the edge dragged to another place drops the width there
 * (DragStartListener, DropIndicatorHandler). A double click selects a word (WordSelectCaret). Its font is the first
 * of the machine's fonts in FontNameComparator's order.
 */
class DropDelegateHost extends JTextField {
	/** How near the right edge, in pixels, the mouse takes it. */
	private static final int EDGE = 3;

	/** The characters the width is measured with, one a column. */
	private char[] text;
	private Cursor savedCursor;
	private Image dragIndicator;
	private final DropIndicatorHandler dragSupport = new DropIndicatorHandler(this, null);

	DropDelegateHost(String value) {
		super(value);
		setCaret(new WordSelectCaret(this));
		addMouseMotionListener(new CursorHandler(this));
		setDropTarget(new DropTarget(this, DnDConstants.ACTION_MOVE, dragSupport));
		DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE,
				new DragStartListener(this));
		Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		setFont(Collections.min(Arrays.asList(fonts), new FontNameComparator(this)).deriveFont(getFont().getSize2D()));
		setFieldWidth(getText().length());
	}

	/** Makes the field the width of that many characters. */
	void setFieldWidth(int width) {
		text = new char[width];
		Arrays.fill(text, 'm');
		setColumns(width);
	}

	/** Whether the field shows its selection: without highlighting it is not drawn. */
	void setHighlighting(boolean highlighting) {
		setHighlighter(highlighting ? new DefaultHighlighter() : null);
	}

	/** Whether the point at x is on the field's right edge. */
	static boolean isEdge(DropDelegateHost host, int x) {
		return x >= host.getWidth() - EDGE;
	}

	static Cursor resizeCursor() {
		return Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	}

	static Cursor getSavedCursor(DropDelegateHost host) {
		return host.savedCursor;
	}

	static void setSavedCursor(DropDelegateHost host, Cursor cursor) {
		host.savedCursor = cursor;
	}

	static DropIndicatorHandler getDragSupport(DropDelegateHost host) {
		return host.dragSupport;
	}

	/** What the edge looks like while it is dragged: a line of the caret's colour, as high as the field. */
	static Image dragImage(DropDelegateHost host) {
		Image image = GraphicsUtil.createImage(2, Math.max(1, host.getHeight()));
		Graphics g = image.getGraphics();
		g.setColor(host.getCaretColor());
		g.fillRect(0, 0, 2, host.getHeight());
		g.dispose();
		setDragIndicator(host, image);
		return image;
	}

	static void setDragIndicator(DropDelegateHost host, Image image) {
		host.dragIndicator = image;
	}

	static Point imageOffset() {
		return new Point();
	}

	/** The edge dropped at a column: the field's new width. */
	void setDropIndex(int index) {
		setFieldWidth(index);
	}

	static void refreshDrop(DropDelegateHost host) {
		host.revalidate();
	}

	static char[] textOf(DropDelegateHost host) {
		return host.text;
	}

	static FontRenderContext renderContextOf(DropDelegateHost host) {
		return host.getFontMetrics(host.getFont()).getFontRenderContext();
	}

	static int paddingOf(DropDelegateHost host) {
		Insets insets = host.getInsets();
		return insets.left + insets.right;
	}

	/** The cursor over the field's text. */
	static Cursor cursorOf(DropDelegateHost host) {
		return Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
	}
}
