package com.zenbenex;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A settings page whose check box enables a part of it (EnableToggleListener2). The page is in no file: only the two
 * components that its listener uses are here, the listener following the check box.
 */
class TogglePanel {
	private final JCheckBox checkBox;
	private final JComponent target;

	TogglePanel(JCheckBox checkBox, JComponent target) {
		this.checkBox = checkBox;
		this.target = target;
		checkBox.addActionListener(new EnableToggleListener2(this));
	}

	static JCheckBox getCheckBox(TogglePanel panel) {
		return panel.checkBox;
	}

	static JComponent getTarget(TogglePanel panel) {
		return panel.target;
	}
}
