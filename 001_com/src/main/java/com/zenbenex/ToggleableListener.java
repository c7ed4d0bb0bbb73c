package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears a change of an options page's toggles and text boxes ({@link OptionPanel}): while armed, the values go into
 * the row that the page shows and the page is applied. A listener that sets several of them disarms it meanwhile.
 */
class ToggleableListener implements ActionListener {
	final OptionPanel owner;
	private boolean armed = true;

	ToggleableListener(OptionPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (armed) {
			OptionPanel.keepValues(owner);
			owner.apply();
		}
	}

	static boolean setArmed(ToggleableListener listener, boolean armed) {
		listener.armed = armed;
		return armed;
	}
}
