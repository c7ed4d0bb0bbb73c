package com.zenbenex;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page whose check box turns on all its other parts (CheckBoxToggleListener): six fields (the first with
 * a browse button), a list box and a mode box, a help text and the save and reset buttons. The save button is
 * enabled while the page is on and its output field holds a name, as the check box or the field's Enter key tells
 * (ToggleEnabledListener4); the reset button puts the mode box back to the first mode (ComboResetListener). The
 * settings keep the fields a line each and the boxes' choices. The actions of the browse and save buttons are in no
 * file. The boxes' names are hidden (blank). The listeners' files call it OptionsPanel.
 */
class OptionsPanel3 extends AbstractEditorPanel {

	/** The title, the texts, the boxes' choices, the layout's columns and rows, the border; hidden. */
	private static final String[] strings = { "", "", "", "", "", "", "", "" };

	private final JCheckBox enableCheckBox;
	private final JTextField inputField = new JTextField(20);
	private final JTextField outputField = new JTextField(20);
	private final JTextField labelField = new JTextField(20);
	private final JTextField sizeField = new JTextField(20);
	private final JTextField timeoutField = new JTextField(20);
	private final JTextField pathField = new JTextField(20);
	private final JTextField[] fields = { inputField, outputField, labelField, sizeField, timeoutField, pathField };
	private final JButton browseButton = new JButton(strings[1]);
	private final JButton saveButton = new JButton(strings[1]);
	private final JButton resetButton = new JButton(strings[1]);
	private final JLabel helpLabel = new JLabel(strings[2]);
	private final JComboBox listBox = new JComboBox(new String[] { strings[3], strings[3] });

	/** The mode box. */
	final JComboBox comboBox = new JComboBox(new String[] { strings[4], strings[4] });

	OptionsPanel3(MainFrame owner) {
		super(owner);
		enableCheckBox = ComponentFactory.createCheckBox(strings[1], settings.getBoolean(ConstantTable.OPTION_KEY, false),
				ConstantTable.OPTION_KEY.getKey());
		fromLines(fields, settings.get(ConstantTable.VALUES, ""));
		int[] choices = { settings.getInt(ConstantTable.CHOICE_KEY, 0), settings.getInt(ConstantTable.MODE_KEY, 0) };
		listBox.setSelectedIndex(Math.max(0, Math.min(choices[0], listBox.getItemCount() - 1)));
		comboBox.setSelectedIndex(Math.max(0, Math.min(choices[1], comboBox.getItemCount() - 1)));
		ToggleEnabledListener4 saveEnabler = new ToggleEnabledListener4(this);
		CheckBoxToggleListener toggler = new CheckBoxToggleListener(this);
		// a button tells its last listener first: the save button's own rule comes after the check box's
		enableCheckBox.addActionListener(saveEnabler);
		enableCheckBox.addActionListener(toggler);
		outputField.addActionListener(saveEnabler);
		resetButton.addActionListener(new ComboResetListener(this));
		toggler.actionPerformed(null);
		saveEnabler.actionPerformed(null);

		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[5], strings[6]), strings[7]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(enableCheckBox, cell.at(1, 3, 3, 1));
		for (int i = 0; i < fields.length; i++) {
			builder.add(fields[i], cell.at(1, 5 + 2 * i));
		}
		builder.add(browseButton, cell.at(3, 5));
		builder.add(listBox, cell.at(1, 17));
		builder.add(comboBox, cell.at(1, 19));
		builder.add(helpLabel, cell.at(1, 21));
		builder.add(saveButton, cell.at(3, 19));
		builder.add(resetButton, cell.at(3, 21));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.OPTION_KEY, enableCheckBox.isSelected());
		settings.put(ConstantTable.CHOICE_KEY, String.valueOf(listBox.getSelectedIndex()));
		settings.put(ConstantTable.MODE_KEY, String.valueOf(comboBox.getSelectedIndex()));
		settings.put(ConstantTable.VALUES, toLines(fields));
	}

	static JCheckBox getEnableCheckBox(OptionsPanel3 page) {
		return page.enableCheckBox;
	}

	static JTextField getInputField(OptionsPanel3 page) {
		return page.inputField;
	}

	static JButton getBrowseButton(OptionsPanel3 page) {
		return page.browseButton;
	}

	static JTextField getOutputField(OptionsPanel3 page) {
		return page.outputField;
	}

	static JTextField getLabelField(OptionsPanel3 page) {
		return page.labelField;
	}

	static JTextField getSizeField(OptionsPanel3 page) {
		return page.sizeField;
	}

	static JButton getSaveButton(OptionsPanel3 page) {
		return page.saveButton;
	}

	static JButton getResetButton(OptionsPanel3 page) {
		return page.resetButton;
	}

	static JLabel getHelpLabel(OptionsPanel3 page) {
		return page.helpLabel;
	}

	static JComboBox getListBox(OptionsPanel3 page) {
		return page.listBox;
	}

	static JTextField getTimeoutField(OptionsPanel3 page) {
		return page.timeoutField;
	}

	static JTextField getPathField(OptionsPanel3 page) {
		return page.pathField;
	}

	static JComboBox getModeBox(OptionsPanel3 page) {
		return page.comboBox;
	}

	/** Whether the save button is enabled: the page is on and its output field holds a name. */
	static boolean isSaveEnabled(OptionsPanel3 page) {
		return page.enableCheckBox.isSelected() && page.outputField.getText().trim().length() > 0;
	}
}
