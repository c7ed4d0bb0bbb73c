/*
 * Supplies tooltip text for a tree table: the row under the mouse is mapped to a tree path, and if
 * that path ends in a LabeledTreeNode, its display name becomes the tooltip.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

class TreeRowTooltipProvider implements TooltipProvider {
	final TreeSource table;
	final LabelProvider2 owner;

	@Override
	public String getToolTipText(JComponent component, AWTEvent event) {
		int flag = Kind2.enabled;
		// With the flag at zero, only mouse events are handled, because a point is needed to find
		// the row.
		if (flag == 0 && event == null) {
			return null;
		}
		if (flag == 0 && !(event instanceof MouseEvent)) {
			return null;
		}

		MouseEvent mouseEvent = (MouseEvent) event;
		int rowIndex = this.table.rowAtPoint(mouseEvent.getPoint());
		// With the flag at zero, a negative row index returns null and limit becomes the row
		// count, so only indexes from 0 to rowCount minus 1 reach the path lookup.
		int limit = -1;
		if (flag == 0) {
			if (rowIndex <= limit) {
				return null;
			}
			limit = this.table.getRowCount();
		}

		if (rowIndex < limit) {
			TreePath treePath = this.table.getTree().getPathForRow(rowIndex);
			if (flag == 0 && treePath == null) {
				return null;
			}
			if (flag == 0 && !(treePath.getLastPathComponent() instanceof LabeledTreeNode)) {
				return null;
			}
			return ((LabeledTreeNode) treePath.getLastPathComponent()).getDisplayName();
		}
		return null;
	}

	TreeRowTooltipProvider(LabelProvider2 owner, TreeSource table) {
		this.owner = owner;
		this.table = table;
	}
}
