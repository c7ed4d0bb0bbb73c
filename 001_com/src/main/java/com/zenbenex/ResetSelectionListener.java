/*
 * Resets the panel's combo box to its first entry on any action; an empty combo throws
 * IllegalArgumentException.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetSelectionListener implements ActionListener {
		ResetSelectionListener(final OptionsPanel2 panel) {
			this.panel = panel;
		}

		final OptionsPanel2 panel;

		public void actionPerformed(final ActionEvent e) {
			panel.combo.setSelectedIndex(0);
		}
	}
