package com.zenbenex;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

/**
 * The values of one row of an options page ({@link OptionPanel}): its five toggles and its three text boxes. The
 * settings keep a row on a line, its values separated by tabs.
 */
class ValueSet {
	final int row;
	private final boolean[] toggles = new boolean[5];
	private final String[] texts = new String[3];

	/** The row's values as the settings' line holds them (a blank line: all off and blank). */
	ValueSet(int row, String line) {
		this.row = row;
		String[] parts = line.split("\t", -1);
		for (int i = 0; i < toggles.length; i++) {
			toggles[i] = i < parts.length && Boolean.parseBoolean(parts[i]);
		}
		for (int i = 0; i < texts.length; i++) {
			texts[i] = toggles.length + i < parts.length ? parts[toggles.length + i] : "";
		}
	}

	/** Takes the values that the controls show. */
	void readFrom(AbstractButton[] toggleButtons, JComboBox[] textBoxes) {
		for (int i = 0; i < toggles.length; i++) {
			toggles[i] = toggleButtons[i].isSelected();
		}
		for (int i = 0; i < texts.length; i++) {
			Object text = textBoxes[i].getSelectedItem();
			texts[i] = text == null ? "" : text.toString();
		}
	}

	/** Shows the values in the controls. */
	void writeTo(AbstractButton[] toggleButtons, JComboBox[] textBoxes) {
		for (int i = 0; i < toggles.length; i++) {
			toggleButtons[i].setSelected(toggles[i]);
		}
		for (int i = 0; i < texts.length; i++) {
			textBoxes[i].setSelectedItem(texts[i]);
		}
	}

	@Override
	public String toString() {
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < toggles.length; i++) {
			line.append(toggles[i]).append('\t');
		}
		return line.append(String.join("\t", texts)).toString();
	}
}
