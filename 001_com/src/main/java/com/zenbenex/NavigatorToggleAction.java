/*
 * Puts the owner's table-of-contents navigator on screen, choosing where by the owner's state.
 * With Config.bypassChecks false and several panels, an existing left-panel child named label is
 * simply shown. Otherwise a navigator for the content viewer and controller name is placed in the
 * left panel.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.help.JHelpTOCNavigator;
import javax.swing.AbstractAction;

class NavigatorToggleAction extends AbstractAction {

	final HelpBrowser owner;

	private static final String label = decode("");

	// string literals are stored XOR-encrypted and decoded once at class load
	private static String decode(String s) {
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 99;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 31;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	NavigatorToggleAction(HelpBrowser owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		boolean bypass = Config.bypassChecks;
		if (!bypass) {
			if (owner.hasMultiplePanels()) {
				if (!bypass) {
					if (owner.hasNamedChild(label, owner.leftPanel)) {
						owner.showNavigator();
						if (!bypass) {
							return;
						}
					}
				}
				JHelpTOCNavigator view = owner.getNavigator(owner.contentViewer, owner.controller.getName());
				owner.showInLeftPanel(view);
				if (!bypass) {
					return;
				}
			}
		}
		// Reached with bypassChecks set or with a single panel, in which case the navigator goes
		// into a split view instead.
		JHelpTOCNavigator view = owner.getNavigator(owner.contentViewer, owner.controller.getName());
		owner.showInSplit(view);
	}
}
