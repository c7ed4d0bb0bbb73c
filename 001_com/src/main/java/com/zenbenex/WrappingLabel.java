package com.zenbenex;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * A label whose HTML text wraps at the width of the viewport that shows it: {@link ViewportResizeListener} sizes it
 * again whenever its parent is resized.
 */
class WrappingLabel extends JLabel {

	WrappingLabel(String text) {
		super(text);
		addHierarchyBoundsListener(new ViewportResizeListener(this));
	}

	/** The viewport that shows the label: its parent, or an ancestor of its parent; null if none. */
	static JViewport findViewportFor(WrappingLabel label, Container parent) {
		if (parent instanceof JViewport) {
			return (JViewport) parent;
		}
		return (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, parent);
	}

	/** Makes the label as wide as the viewport and as tall as its text wrapped at that width. */
	static void computeSizeFor(WrappingLabel label, JViewport viewport) {
		View view = (View) label.getClientProperty(BasicHTML.propertyKey);
		if (view == null) {
			return;
		}
		Insets insets = label.getInsets();
		int width = viewport.getWidth() - insets.left - insets.right;
		view.setSize(width, 0);
		int height = (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
		label.setPreferredSize(new Dimension(viewport.getWidth(), height + insets.top + insets.bottom));
		label.revalidate();
	}
}
