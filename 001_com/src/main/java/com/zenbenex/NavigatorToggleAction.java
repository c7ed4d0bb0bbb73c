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
			if (HelpBrowser.isNavigatorVisible(owner)) {
				if (!bypass) {
					if (HelpBrowser.showsEntry(owner, label, HelpBrowser.getCurrentEntry(owner))) {
						HelpBrowser.hideNavigator(owner);
						if (!bypass) {
							return;
						}
					}
				}
				JHelpTOCNavigator view = HelpBrowser.createNavigator(owner, HelpBrowser.getHelpSet(owner), HelpBrowser.getModel(owner).getName());
				HelpBrowser.replaceNavigator(owner, view);
				if (!bypass) {
					return;
				}
			}
		}
		JHelpTOCNavigator view = HelpBrowser.createNavigator(owner, HelpBrowser.getHelpSet(owner), HelpBrowser.getModel(owner).getName());
		HelpBrowser.addNavigator(owner, view);
	}
}
