package com.zenbenex;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page for a data file: a preset and a type (the file's format) in combo boxes, the type's options (five
 * switches, and three numbers in a table whose cells a combo box edits), the file's path with its browse button
 * (ChooserTask), which a check box turns on, and a table of names and values (ValueEditor). Choosing another type
 * (ComboSelectionListener2) shows the options kept for it. {@link #save()} puts all of them into the settings.
 */
class SettingsPanel extends AbstractEditorPanel {

	/**
	 * The title, the layouts' columns and rows, the border, the labels of the options and of the two tables'
	 * columns, the presets, the formats and the names' pattern; hidden strings.
	 */
	private static final String[] strings = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

	/** The values of the number options. */
	private static final String[] NUMBERS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

	/** The formats of the types, as the settings keep them. */
	private static final String[] FORMATS = { strings[12], strings[13], strings[14] };


	private final JComboBox presetCombo;
	private final JComboBox typeCombo;
	private final JCheckBox toggle;
	private final JTextField pathField = new JTextField(30);
	private final JButton browseButton;
	private final JCheckBox[] switches = new JCheckBox[5];
	private final DefaultTableModel numbers = new DefaultTableModel(new Object[][] { { "", "0" }, { "", "0" },
			{ "", "0" } }, new Object[] { strings[5], strings[6] }) {

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 1;
		}
	};
	private final JPanel optionsPanel = ComponentFactory.createPanel(false);
	private final DefaultTableModel valuesModel;
	private final ValueEditor values;
	private final Pattern pattern = Pattern.compile(strings[15]);
	private final ItemOptions[] options = new ItemOptions[FORMATS.length];
	private ItemOptions current;
	private int index;

	SettingsPanel(MainFrame frame) {
		super(frame);
		presetCombo = ComponentFactory.createComboBox(new Object[] { strings[9], strings[10], strings[11] }, null,
				ConstantTable.CHOICE_KEY.getKey());
		typeCombo = ComponentFactory.createComboBox(FORMATS, null, ConstantTable.DATA_FORMAT.getKey());
		index = Math.max(0, Arrays.asList(FORMATS).indexOf(settings.get(ConstantTable.DATA_FORMAT, "")));
		typeCombo.setSelectedIndex(index);
		toggle = ComponentFactory.createCheckBox(strings[7], settings.getBoolean(ConstantTable.OPTION_KEY, false),
				ConstantTable.OPTION_KEY.getKey());
		pathField.setText(settings.get(ConstantTable.PATH_KEY, ""));
		browseButton = ComponentFactory.createButton(new ChooserTask(this), ConstantTable.PATH_KEY.getKey());
		ToggleEnabler2 enabler = new ToggleEnabler2(this);
		toggle.addActionListener(enabler);
		enabler.actionPerformed(null);
		for (int i = 0; i < switches.length; i++) {
			switches[i] = ComponentFactory.createCheckBox("", false, null);
		}
		JTable numberTable = new TableScrollBorderRemover(this, numbers);
		numberTable.getColumnModel().getColumn(1).setCellEditor(new ComboCellEditor(NUMBERS, null));
		JScrollPane numberPane = ComponentFactory.createScrollPane(numberTable);
		numberPane.setPreferredSize(new Dimension(200, 4 * numberTable.getRowHeight()));
		CellConstraint cell = new CellConstraint();
		ButtonBarBase optionsBar = GraphicsUtil.createBuilder(optionsPanel, new ButtonLayout(strings[1], strings[2]),
				null);
		for (int i = 0; i < switches.length; i++) {
			optionsBar.add(switches[i], cell.at(1, 1 + i));
		}
		optionsBar.add(numberPane, cell.at(1, 6));

		valuesModel = new DefaultTableModel(readValues(), new Object[] { strings[5], strings[6] }) {

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		values = new ValueEditor(this, valuesModel);

		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[1], strings[2]), strings[3]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(presetCombo, cell.at(1, 3));
		builder.add(typeCombo, cell.at(3, 3));
		builder.add(toggle, cell.at(1, 5));
		builder.add(pathField, cell.at(3, 5));
		builder.add(browseButton, cell.at(5, 5));
		builder.add(values, cell.at(1, 9, 3, 1));
		builder.add(values.getButtonBar().getPanel(), cell.at(5, 9));
		CellConstraint optionsCell = cell.at(1, 7, 5, 1);
		ComboSelectionListener2 typeListener = new ComboSelectionListener2(this,
				new String[] { strings[4], strings[4], strings[4], strings[4], strings[4], strings[8], strings[8], strings[8] },
				builder, optionsCell);
		typeCombo.addActionListener(typeListener);
		ItemOptions kept = readOptions(settings.get(ConstantTable.FIRST_FLAGS_OPTION, ""));
		if (kept != null) {
			showOptions(this, kept);
		}
		typeListener.actionPerformed(null);
		presetCombo.setSelectedIndex(Math.min(settings.getInt(ConstantTable.CHOICE_KEY, 0), 2));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.CHOICE_KEY, String.valueOf(presetCombo.getSelectedIndex()));
		settings.put(ConstantTable.DATA_FORMAT, FORMATS[typeCombo.getSelectedIndex()]);
		settings.put(ConstantTable.OPTION_KEY, toggle.isSelected());
		settings.put(ConstantTable.PATH_KEY, pathField.getText());
		settings.put(ConstantTable.FIRST_FLAGS_OPTION, writeOptions(getOptions(this)[index]));
		StringBuffer text = new StringBuffer();
		for (int row = 0; row < valuesModel.getRowCount(); row++) {
			text.append(row > 0 ? LINE : "").append(
					new LabeledPair((String) valuesModel.getValueAt(row, 0), (String) valuesModel.getValueAt(row, 1)));
		}
		settings.put(ConstantTable.ENTRIES_KEY, text.toString());
	}

	/** The names and values that the settings keep, a row each, as the rules page keeps its rules. */
	private Object[][] readValues() {
		String[] lines = lines(settings.get(ConstantTable.ENTRIES_KEY, ""));
		Object[][] rows = new Object[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			LabeledPair pair = LabeledPair.parse(lines[i]);
			rows[i] = new Object[] { LabeledPair.getFirstPart(pair), LabeledPair.getSecondPart(pair) };
		}
		return rows;
	}

	/** The options as the settings keep them: the switches as 0 and 1, then the numbers. */
	private static String writeOptions(ItemOptions item) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < item.switches.length; i++) {
			text.append(item.switches[i] ? '1' : '0');
		}
		for (int i = 0; i < item.numbers.length; i++) {
			text.append(item.numbers[i]);
		}
		return text.toString();
	}

	/** The options that {@link #writeOptions} wrote, or null for a text of another form. */
	private ItemOptions readOptions(String text) {
		if (!text.matches("[01]{5}[0-9]{3}")) {
			return null;
		}
		boolean[] on = new boolean[5];
		for (int i = 0; i < on.length; i++) {
			on[i] = text.charAt(i) == '1';
		}
		return new ItemOptions(index, on[0], on[1], on[2], on[3], on[4], text.charAt(5) - '0', text.charAt(6) - '0',
				text.charAt(7) - '0', null);
	}

	/** The options as the switches and the table show them: the current type's. */
	private ItemOptions takeOptions() {
		int[] number = new int[3];
		for (int row = 0; row < number.length; row++) {
			number[row] = Integer.parseInt(String.valueOf(numbers.getValueAt(row, 1)));
		}
		return new ItemOptions(index, switches[0].isSelected(), switches[1].isSelected(), switches[2].isSelected(),
				switches[3].isSelected(), switches[4].isSelected(), number[0], number[1], number[2],
				current != null ? current.pattern : null);
	}

	static JTextField pathFieldOf(SettingsPanel page) {
		return page.pathField;
	}

	static JComboBox getPresetCombo(SettingsPanel page) {
		return page.presetCombo;
	}

	static JComboBox getTypeCombo(SettingsPanel page) {
		return page.typeCombo;
	}

	static AbstractButton getToggle(SettingsPanel page) {
		return page.toggle;
	}

	/** The path field, which the check box turns on. */
	static Component getPrimaryControl(SettingsPanel page) {
		return page.pathField;
	}

	/** The browse button, which the check box turns on. */
	static Component getSecondaryControl(SettingsPanel page) {
		return page.browseButton;
	}

	/** The pattern that the names of the values match: the current type's, else the page's. */
	static Pattern getPattern(SettingsPanel page) {
		return page.current != null && page.current.pattern != null ? page.current.pattern : page.pattern;
	}

	/** The options kept for each type, the current type's as the page shows them. */
	static ItemOptions[] getOptions(SettingsPanel page) {
		page.options[page.index] = page.takeOptions();
		return page.options;
	}

	static int getIndex(SettingsPanel page) {
		return page.index;
	}

	static void setIndex(SettingsPanel page, int index) {
		page.index = index;
	}

	static ItemOptions getCurrentOptions(SettingsPanel page) {
		return page.current;
	}

	static void setCurrentOptions(SettingsPanel page, ItemOptions options) {
		page.current = options;
	}

	/** The labels of the options: the five switches, then the three numbers. */
	static void setLabels(SettingsPanel page, String[] labels) {
		for (int i = 0; i < page.switches.length; i++) {
			page.switches[i].setText(labels[i]);
		}
		for (int row = 0; row < page.numbers.getRowCount(); row++) {
			page.numbers.setValueAt(labels[page.switches.length + row], row, 0);
		}
	}

	/** Takes the options out of the page's layout, before they are shown for another type. */
	static void loadSettings(SettingsPanel page, ButtonBarBase builder, CellConstraint cell) {
		builder.getPanel().remove(page.optionsPanel);
	}

	/** Puts the options into the page's layout at the cell, and lays the page out again. */
	static void applySettings(SettingsPanel page, ButtonBarBase builder, CellConstraint cell) {
		builder.add(page.optionsPanel, cell);
		builder.getPanel().revalidate();
		builder.getPanel().repaint();
	}

	/** Shows the options in the switches and the table. */
	static void showOptions(SettingsPanel page, ItemOptions options) {
		for (int i = 0; i < page.switches.length; i++) {
			page.switches[i].setSelected(options.switches[i]);
		}
		for (int row = 0; row < options.numbers.length; row++) {
			page.numbers.setValueAt(String.valueOf(options.numbers[row]), row, 1);
		}
	}
}
