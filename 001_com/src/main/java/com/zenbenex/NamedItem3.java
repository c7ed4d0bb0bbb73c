package com.zenbenex;

import javax.help.JHelpContentViewer;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;

/** Shows the topic chosen in the help browser's table of contents in its content viewer. */
class NamedItem3 implements HelpModelListener {
	final HelpBrowser owner;
	final JHelpContentViewer viewer;

	NamedItem3(HelpBrowser owner, JHelpContentViewer viewer) {
		this.owner = owner;
		this.viewer = viewer;
	}

	@Override
	public void idChanged(HelpModelEvent e) {
		if (e.getID() != null) {
			viewer.setCurrentID(e.getID().id);
		}
	}
}
