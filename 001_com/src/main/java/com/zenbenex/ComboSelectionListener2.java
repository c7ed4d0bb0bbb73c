/*
 * Applies a preset to a SettingsPanel. It resets the preset combo to its first entry, installs the
 * given labels, then loads and applies the settings. It then makes sure the options slot for the
 * selected type holds an ItemOptions object and shows that object.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.core.ButtonBarBase;
import app.core.CellConstraint;

class ComboSelectionListener2 implements ActionListener{ 
		final String[] labels;
		final ButtonBarBase settings;
		final CellConstraint value;
		final SettingsPanel owner;
		ComboSelectionListener2(SettingsPanel owner, String[] labels, ButtonBarBase settings, CellConstraint value){
			this.owner = owner;
			this.labels = labels;
			this.settings = settings;
			this.value = value;
		}
		@Override
		public void actionPerformed(ActionEvent e) { {
			int t2 = BuildFlags.flag;
			SettingsPanel.getPresetCombo(owner).setSelectedIndex(0);
			SettingsPanel.setLabels(owner, labels);
			SettingsPanel.loadSettings(owner, settings, value);SettingsPanel.applySettings(owner, settings, value);
			// Reads the slot at the old index; an empty slot gets a default ItemOptions with every
			// flag false and every number zero.
			ItemOptions base = 
				SettingsPanel.getOptions(owner)[SettingsPanel.getIndex(owner)];
			if (t2 == 0) {
				if (base == null) {
					base = 
				new ItemOptions(SettingsPanel.getIndex(owner), false, false, false, false, false, 0, 0, 0, null);
				}
				SettingsPanel.setCurrentOptions(owner,base);base = 
				SettingsPanel.getCurrentOptions(owner);
			}
			
			// The index is refreshed from the type combo only after the read, so if the combo's
			// index differs, the object read above is stored in the new slot.
			SettingsPanel.setIndex(owner, SettingsPanel.getTypeCombo(owner)
					.getSelectedIndex());
			SettingsPanel.getOptions(owner)[SettingsPanel.getIndex(owner)] = base;
			SettingsPanel.showOptions(owner, base);
		}}
	
	}
