package com.zenbenex;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.tree.AbstractLayoutCache;

class TreeFocusRepainter implements FocusListener {

	final TreeHost owner;

	private TreeFocusRepainter(TreeHost owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent aFocusEvent) {
		boolean isDebug = Config.debug;
		TreeHost host = owner;
		if (!isDebug) {
			if (TreeHost.treeOf(host) == null) {
				return;
			}
			host = owner;
		}
		AbstractLayoutCache layoutCache = TreeHost.layoutCacheOf(host);
		if (!isDebug) {
			if (layoutCache == null) {
				return;
			}
			layoutCache = TreeHost.currentLayoutCacheOf(owner);
		}
		Rectangle modelBounds = layoutCache.getBounds(TreeHost.selectionOwnerOf(owner).getLeadSelectionPath(), null);
		Rectangle target = modelBounds;
		if (!isDebug) {
			if (target == null) {
				return;
			}
			modelBounds.x = 0;
			target = modelBounds;
		}
		target.width = TreeHost.sizeSourceOf(owner).getWidth();
		TreeHost.repaintTargetOf(owner).repaint(modelBounds);
	}

	@Override
	public void focusLost(FocusEvent aFocusEvent) {
		focusGained(aFocusEvent);
	}

	TreeFocusRepainter(TreeHost owner, AccessToken token) {
		this(owner);
	}

}
