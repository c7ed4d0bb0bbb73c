/*
 * Mouse-motion handler that tracks which checkable tree entry is under the pointer and stores the
 * hovered record and its path in slots 0 and 1 of the renderer's shared arguments array. On each
 * move it finds the node under the pointer. A checkable record becomes the hover target and shows
 * a hand cursor. Empty space or a non-checkable entry clears the hover. Only the old and new rows
 * are repainted.
 */
package com.zenbenex;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeHoverHandler extends MouseMotionAdapter {
	TreeHoverHandler(EntryCellRenderer owner) {
		super();
		this.hoverState = owner;
	}

	@Override
	public void mouseMoved(final MouseEvent evt) {
		final JTree tree = (JTree) evt.getComponent();
		final int xpos = evt.getX();
		final int ypos = evt.getY();
		final TreePath node_path = tree.getPathForLocation(xpos, ypos);
		if (node_path == null) {
			clearHover(tree);
			return;
		}
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode)
			node_path.getLastPathComponent();

		final Object element = node.getUserObject();
		// Every node's user object must be a DiagnosticRecord, or this cast throws.
		final DiagnosticRecord rec = (DiagnosticRecord) element;
		if (NodeFactory.isCheckable(rec, node)) {
			setHovered(tree, node_path, rec);
		} else {
			clearHover(tree);
		}
	}
	
	private void setHovered(
		JTree tree,
		TreePath node_path,
		DiagnosticRecord rec)
	{
		Object[] arr = EntryCellRenderer.getArguments(hoverState);
		Object elem = arr[0];
		// The same record as before means nothing changed, so no repaint or cursor change is made.
		if (elem == rec) {
			return;
		}
		arr = EntryCellRenderer.getArguments(hoverState);
		elem = arr[1];
		// The previous path is read before the slots are overwritten so its row can be repainted
		// without the highlight.
		TreePath path = (TreePath) elem;
		arr = EntryCellRenderer.getArguments(hoverState);
		arr[0] = rec;
		arr = EntryCellRenderer.getArguments(hoverState);
		arr[1] = node_path;
		repaintPath(tree, path);
		repaintPath(tree, node_path);
		final int cursor_type = Cursor.HAND_CURSOR;
		final Cursor cursor = Cursor.getPredefinedCursor(cursor_type);
		tree.setCursor(cursor);
	}

	private void clearHover(JTree tree) {
		Object[] arr = EntryCellRenderer.getArguments(hoverState);
		Object element = arr[0];
		// When nothing is hovered this returns at once, avoiding repaints and cursor resets on
		// every move over empty space.
		if (element == null) {
			return;
		}
		arr = EntryCellRenderer.getArguments(hoverState);
		element = arr[1];
		TreePath path = (TreePath) element;
		arr = EntryCellRenderer.getArguments(hoverState);
		arr[0] = null;
		arr = EntryCellRenderer.getArguments(hoverState);
		arr[1] = null;
		repaintPath(tree, path);
		// A null cursor makes the tree use its parent's cursor again.
		tree.setCursor(null);
	}
	
	private void repaintPath(JTree tree, TreePath path) {
		if (path == null) {
			return;
		}
		// getPathBounds returns null when the path is not currently shown, for example under a
		// collapsed parent.
		final Rectangle loc = tree.getPathBounds(path);
		if (loc == null) {
			return;
		}
		tree.repaint(loc);
	}
	
	final EntryCellRenderer hoverState;
}
