package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
		EnableToggleListener(final OptionsPanel owner) {
			this.owner = owner;
		}

		final OptionsPanel owner;

		public void actionPerformed(final ActionEvent e) {
			final boolean val = OptionsPanel.getEnableBox(owner).isSelected();
			OptionsPanel.getFieldA(owner).setEnabled(val);
			OptionsPanel.getBrowseButton(owner).setEnabled(
					val);
			OptionsPanel.getFieldB(owner).setEnabled(val);
			OptionsPanel.getFieldC(owner).setEnabled(val);
		}
	}
