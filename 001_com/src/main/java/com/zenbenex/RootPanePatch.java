package com.zenbenex;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
 * Shows the view chosen in the help browser's view selector in its left panel: the table of contents, or else the
 * index tree.
 */
class RootPanePatch implements ItemListener {
	final HelpBrowser owner;

	RootPanePatch(HelpBrowser owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		JComponent view = owner.getNavigator(owner.contentViewer, owner.controller.getName());
		if (!view.getName().equals(e.getItem())) {
			view = owner.getTreePanel(owner.contentViewer);
		}
		owner.showInLeftPanel(view);
	}
}
