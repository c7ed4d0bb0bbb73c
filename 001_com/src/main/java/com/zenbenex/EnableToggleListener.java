/*
 * Action listener that mirrors the enable checkbox of an OptionsPanel4 onto its three fields and
 * browse button, so they are editable only while it is ticked.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
		EnableToggleListener(final OptionsPanel4 owner) {
			this.owner = owner;
		}

		final OptionsPanel4 owner;

		public void actionPerformed(final ActionEvent e) {
			final boolean val = OptionsPanel4.getEnableBox(owner).isSelected();
			OptionsPanel4.getFieldA(owner).setEnabled(val);
			OptionsPanel4.getBrowseButton(owner).setEnabled(
					val);
			OptionsPanel4.getFieldB(owner).setEnabled(val);
			OptionsPanel4.getFieldC(owner).setEnabled(val);
		}
	}
