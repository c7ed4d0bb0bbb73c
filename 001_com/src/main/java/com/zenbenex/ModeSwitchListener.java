/*
 * Reacts to a change of the mode combo in an OptionPanel by resetting the panel's other controls
 * to match the chosen mode. While armed, it first disarms the panel's change listener so the many
 * setSelected and setSelectedItem calls don't each trigger it. Selections are matched by reference
 * against interned table entries: two entries select the first and second toggles and one
 * deselects them; all three also clear the three text combos and remove the strings[0] item from
 * the mode combo. The third to fifth toggles are always cleared. The change listener is then
 * re-armed and given the event once, so it runs a single time after all resets. Callers can switch
 * this listener off through setArmed.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;

class ModeSwitchListener implements ActionListener {
	final OptionPanel owner;
	private boolean armed;

	/**
	 * Starts armed, so the first mode change is handled without any setArmed call.
	 */
	private ModeSwitchListener(OptionPanel owner) {
		this.owner = owner;
		this.armed = true;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		if (!this.armed) {
			return;
		}

		ToggleableListener.setArmed(OptionPanel.getChangeListener(this.owner), false);
		Object modeSelection = OptionPanel.getModeCombo(this.owner).getSelectedItem();
		// Comparison is by reference; it matches only when the combo holds the same interned
		// instance, and an equal but different String falls through every branch.
		if (modeSelection == strings[1]) {// $NON-NLS-1$
			this.removeItemIfPresent();
			OptionPanel.getFirstToggle(this.owner).setSelected(true);
			OptionPanel.getSecondToggle(this.owner).setSelected(true);
			OptionPanel.getFirstTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
			OptionPanel.getSecondTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
			OptionPanel.getThirdTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
		} else {
			modeSelection = OptionPanel.getModeCombo(this.owner).getSelectedItem();
			if (modeSelection == strings[3]) {// $NON-NLS-1$
				this.removeItemIfPresent();
				OptionPanel.getFirstToggle(this.owner).setSelected(false);
				OptionPanel.getSecondToggle(this.owner).setSelected(false);
				OptionPanel.getFirstTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
				OptionPanel.getSecondTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
				OptionPanel.getThirdTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
			} else {
				modeSelection = OptionPanel.getModeCombo(this.owner).getSelectedItem();
				// This branch sets the same state as the strings[1] branch; a selection matching
				// none of the three leaves toggles one and two and the text combos untouched.
				if (modeSelection == strings[2]) {// $NON-NLS-1$
					this.removeItemIfPresent();
					OptionPanel.getFirstToggle(this.owner).setSelected(true);
					OptionPanel.getSecondToggle(this.owner).setSelected(true);
					OptionPanel.getFirstTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
					OptionPanel.getSecondTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
					OptionPanel.getThirdTextCombo(this.owner).setSelectedItem("");// $NON-NLS-1$
				}
			}
		}

		// Runs for every selection, matched or not.
		OptionPanel.getThirdToggle(this.owner).setSelected(false);
		OptionPanel.getFourthToggle(this.owner).setSelected(false);
		OptionPanel.getFifthToggle(this.owner).setSelected(false);
		// Re-arming must come before the forwarded call, or the change listener would ignore the
		// event.
		ToggleableListener.setArmed(OptionPanel.getChangeListener(this.owner), true);
		OptionPanel.getChangeListener(this.owner).actionPerformed(evt);
	}

	/**
	 * Scans the model by reference for the strings[0] entry and removes it at most once; if it is
	 * absent the combo is left as it is.
	 */
	private void removeItemIfPresent() {
		ComboBoxModel cmodel = OptionPanel.getModeCombo(this.owner).getModel();
		int sz = cmodel.getSize();
		int i = 0;

		while (i < sz) {
			if (cmodel.getElementAt(i) == strings[0]) {// $NON-NLS-1$
				OptionPanel.getModeCombo(this.owner).removeItem(strings[0]);// $NON-NLS-1$
				break;
			}
			i++;
		}
	}

	ModeSwitchListener(OptionPanel owner, OptionPanelListener marker) {
		this(owner);
	}

	/**
	 * Returns the value it was given, so it can be used inside an expression.
	 */
	static boolean setArmed(ModeSwitchListener target, boolean armed) {
		target.armed = armed;
		return armed;
	}

	/**
	 * Lookup table read by index 0 to 3, filled once by the static block below.
	 */
	private static final String[] strings;

	// Decodes the string table
	static {
		// Fills four slots the same way as the other tables: XOR with a five-position repeating
		// key, intern, store at index; step -1 fills slot 0 and step 2 fills slot 3 and publishes
		// the table.
		String[] table = new String[4];
		String[] target = table;
		int index = 0;
		String encoded = "";
		int step = -1;

		nextString:
		while (true) {
			char[] chars = encoded.toCharArray();
			int pos = 0;

			while (true) {
				char current;
				decodeChar:
				while (pos < chars.length) {
					current = chars[pos];
					int key;
					switch (pos % 5) {
						case 0:
							key = 83;
							break;
						case 1:
							key = 79;
							break;
						case 2:
							key = 12;
							break;
						case 3:
							key = 77;
							break;
						default:
							key = 106;
					}

					chars[pos] = (char)(current ^ key);

					while (true) {
						++pos;
						continue decodeChar;
					}
				}

				String decoded = (new String(chars)).intern();
				switch (step) {
					case 0:
						target[index] = decoded;
						target = table;
						index = 2;
						encoded = "";
						step = 1;
						continue nextString;
					case 1:
						target[index] = decoded;
						target = table;
						index = 3;
						encoded = "";
						step = 2;
						continue nextString;
					case 2:
						target[index] = decoded;
						strings = table;
						break nextString;
					default:
						target[index] = decoded;
						target = table;
						index = 1;
						encoded = "";
						step = 0;
						continue nextString;
				}
			}
		}
	}
}
