/*
 * Supplies a tree tooltip from the row under the mouse: it maps the event position to a tree path
 * and returns the description of the subject of the LinkedItem at its end. With Guard.level at
 * zero, a null or non-mouse event, or a point over no row, yields null.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

class TreeTooltipProvider implements TooltipProvider {

	final OptionsPanel2 tree;

	TreeTooltipProvider(OptionsPanel2 tree) {
		super();
		this.tree = tree;
	}

	@Override
	public String getToolTipText(JComponent component, AWTEvent event) {
		int level = Guard.level;
		AWTEvent current = event;
		if (level == 0) {
			if (current == null) {
				return null;
			}
			current = event;
		}
		if (level == 0) {
			if (!(current instanceof MouseEvent)) {
				return null;
			}
			current = event;
		}
		MouseEvent mouseEvent = (MouseEvent) current;
		TreePath path = OptionsPanel2.treeOf(tree).getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
		Object leaf = path;
		if (level == 0) {
			if (leaf == null) {
				return null;
			}
			leaf = path.getLastPathComponent();
		}
		return ((LinkedItem) leaf).getSubject().getDescription();
	}

}
