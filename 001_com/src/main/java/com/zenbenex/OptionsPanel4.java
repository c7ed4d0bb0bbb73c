package com.zenbenex;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of two parts. Its check box turns on three fields, the first with a browse button
 * (EnableToggleListener). Its toggle turns on two values with their labels (ToggleEnabledListener, which asks the
 * toggle through SelectionChecker), and a change of the toggle applies the page at once (ToggleActionListener). The
 * settings keep the fields and the values a line each. The browse button's action is in no file. The listeners' files
 * call it OptionsPanel.
 */
class OptionsPanel4 extends AbstractEditorPanel {

	/** The title, the texts, the layout's columns and rows, the border; hidden. */
	private static final String[] strings = { "", "", "", "", "" };

	private final JCheckBox enableBox;
	private final JTextField fieldA = new JTextField(20);
	private final JTextField fieldB = new JTextField(20);
	private final JTextField fieldC = new JTextField(20);
	private final JButton browseButton = new JButton(strings[1]);
	private final JCheckBox toggle;
	private final ToggleListener checker = new SelectionChecker(this);
	private final JTextField firstControl = new JTextField(20);
	private final JTextField secondControl = new JTextField(20);
	private final JTextField[] fields = { fieldA, fieldB, fieldC, firstControl, secondControl };

	OptionsPanel4(MainFrame owner) {
		super(owner);
		enableBox = ComponentFactory.createCheckBox(strings[1], settings.getBoolean(ConstantTable.OPTION_KEY, false),
				ConstantTable.OPTION_KEY.getKey());
		toggle = ComponentFactory.createCheckBox(strings[1], settings.getBoolean(ConstantTable.SWITCH_OPTION, false),
				ConstantTable.SWITCH_OPTION.getKey());
		fromLines(fields, settings.get(ConstantTable.VALUES, ""));
		JLabel firstLabel = new JLabel(strings[1]);
		JLabel secondLabel = new JLabel(strings[1]);
		EnableToggleListener enabler = new EnableToggleListener(this);
		ToggleEnabledListener valuesEnabler = new ToggleEnabledListener(this, firstLabel, secondLabel);
		enableBox.addActionListener(enabler);
		toggle.addActionListener(new ToggleActionListener(this));
		toggle.addActionListener(valuesEnabler);
		enabler.actionPerformed(null);
		valuesEnabler.actionPerformed(null);

		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[2], strings[3]), strings[4]);
		builder.add(header, cell.at(1, 1, 5, 1));
		builder.add(enableBox, cell.at(1, 3, 5, 1));
		builder.add(fieldA, cell.at(3, 5));
		builder.add(browseButton, cell.at(5, 5));
		builder.add(fieldB, cell.at(3, 7));
		builder.add(fieldC, cell.at(3, 9));
		builder.add(toggle, cell.at(1, 11, 5, 1));
		builder.add(firstLabel, cell.at(1, 13));
		builder.add(firstControl, cell.at(3, 13));
		builder.add(secondLabel, cell.at(1, 15));
		builder.add(secondControl, cell.at(3, 15));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.OPTION_KEY, enableBox.isSelected());
		settings.put(ConstantTable.SWITCH_OPTION, toggle.isSelected());
		settings.put(ConstantTable.VALUES, toLines(fields));
	}

	/** Whether the two values are on: while the toggle is. */
	boolean isOptionEnabled() {
		return checker.isChecked();
	}

	/** The toggle changed: it goes into the settings, and the page is applied (the preview is formatted again). */
	static void applyToggle(OptionsPanel4 page, boolean on) {
		page.settings.put(ConstantTable.SWITCH_OPTION, on);
		page.apply();
	}

	static JCheckBox getEnableBox(OptionsPanel4 page) {
		return page.enableBox;
	}

	static JTextField getFieldA(OptionsPanel4 page) {
		return page.fieldA;
	}

	static JButton getBrowseButton(OptionsPanel4 page) {
		return page.browseButton;
	}

	static JTextField getFieldB(OptionsPanel4 page) {
		return page.fieldB;
	}

	static JTextField getFieldC(OptionsPanel4 page) {
		return page.fieldC;
	}

	static JCheckBox getToggle(OptionsPanel4 page) {
		return page.toggle;
	}

	static JCheckBox getToggleBox(OptionsPanel4 page) {
		return page.toggle;
	}

	static JTextField getFirstControl(OptionsPanel4 page) {
		return page.firstControl;
	}

	static JTextField getSecondControl(OptionsPanel4 page) {
		return page.secondControl;
	}
}
