/*
 * Repaints the lead-selected row of a tree whenever the tree gains or loses focus. It asks the
 * UI's layout cache for the bounds of the lead selection path, sets x to 0 and the width to the
 * full tree width, and repaints just that horizontal strip. With Config.debug false, a missing
 * tree, layout cache or row bounds ends the call early without repainting.
 */
package com.zenbenex;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.tree.AbstractLayoutCache;

class TreeFocusRepainter implements FocusListener {

	final CustomTreeUI owner;

	private TreeFocusRepainter(CustomTreeUI owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent aFocusEvent) {
		boolean isDebug = Config.debug;
		CustomTreeUI host = owner;
		if (!isDebug) {
			if (CustomTreeUI.treeOf(host) == null) {
				return;
			}
			host = owner;
		}
		AbstractLayoutCache layoutCache = CustomTreeUI.layoutCacheOf(host);
		if (!isDebug) {
			if (layoutCache == null) {
				return;
			}
			layoutCache = CustomTreeUI.layoutCacheOf(owner);
		}
		Rectangle modelBounds = layoutCache.getBounds(CustomTreeUI.treeOf(owner).getLeadSelectionPath(), null);
		Rectangle target = modelBounds;
		if (!isDebug) {
			if (target == null) {
				return;
			}
			modelBounds.x = 0;
			target = modelBounds;
		}
		// Widening to the full tree width makes the strip cover the whole row, e.g. bounds at x 40
		// with width 80 in a 300-wide tree become x 0 with width 300.
		target.width = CustomTreeUI.treeOf(owner).getWidth();
		CustomTreeUI.treeOf(owner).repaint(modelBounds);
	}

	@Override
	public void focusLost(FocusEvent aFocusEvent) {
		focusGained(aFocusEvent);
	}

	TreeFocusRepainter(CustomTreeUI owner, EmptyMarker2 token) {
		this(owner);
	}

}
