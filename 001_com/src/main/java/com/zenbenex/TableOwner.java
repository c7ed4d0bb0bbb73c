package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of options, two values and a list of paths.
 * <ul>
 * <li>The options table (EditableRowModel): a row each (RowValue) with a value that a combo box picks in its cell
 * and a check box. The placeholder row's check box turns the entry row's cells on (CellEditorListener2); the space
 * key in a value cell switches the row's check box (SpaceKeyListener); the cells have tooltips
 * (TableTooltipHandler). The first row's value enables the page's check box; a row whose value is flagged enables
 * the button that chooses the first value among the paths ({@link #createDialog}).</li>
 * <li>The first value, with the button of the search dialog (OpenDialogAction), and the second; the input dialog
 * sets either (InputDialogTask).</li>
 * <li>The paths, which their dialog edits in a table (SlashNormalizingRowModel) and puts back (TableExportTask2).</li>
 * </ul>
 * Each change of the options or the values applies the page; {@link #save()} puts them into the settings.
 */
class TableOwner extends AbstractEditorPanel {

	/** The title, the layouts' columns and rows, the border, the columns' names and the buttons' texts; hidden. */
	private static final String[] strings = { "", "", "", "", "", "", "", "", "", "", "" };

	/** The values that the options' combo box offers. */
	private static final ColumnKey[] FLAGS = { PatternFlag.ONE, CheckFlag.ACTIVE };

	private final DefaultTableModel options;
	private final EditableRowModel controller;
	private final JCheckBox checkBox;
	private final ToggleListener flag;
	private final JTextField textField = new JTextField(30);
	private final JTextField secondaryField = new JTextField(30);
	private final JTextArea pathsArea = new JTextArea(4, 30);

	TableOwner(MainFrame frame) {
		super(frame);
		Object[][] rows = { { RowValue.PLACEHOLDER, PatternFlag.ONE, Boolean.FALSE },
				{ RowValue.ENTRY, CheckFlag.ACTIVE, Boolean.FALSE }, { RowValue.SPECIAL, null, Boolean.FALSE } };
		String[] kept = settings.get(ConstantTable.SWITCH_OPTION, "").split(",");
		for (int row = 0; row < rows.length && kept.length == rows.length; row++) {
			String[] cell = kept[row].split(":", -1);
			rows[row][1] = null;
			for (int i = 0; i < FLAGS.length; i++) {
				if (cell[0].equals(String.valueOf(FLAGS[i].intValue()))) {
					rows[row][1] = FLAGS[i];
				}
			}
			rows[row][2] = Boolean.valueOf(cell.length > 1 && Boolean.parseBoolean(cell[1]));
		}
		options = new DefaultTableModel(rows, new Object[] { strings[5], strings[6], strings[7] }) {

			@Override
			public Class getColumnClass(int column) {
				return column == 2 ? Boolean.class : Object.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				return column > 0 && getValueAt(row, column) != null
						&& controller.isCellEnabled(getValueAt(row, 0), column);
			}
		};
		checkBox = ComponentFactory.createCheckBox(strings[8], settings.getBoolean(ConstantTable.OPTION_KEY, false),
				ConstantTable.OPTION_KEY.getKey());
		flag = new OwnerToggleListener(this);
		JButton chooseButton = ComponentFactory.createButton(new DialogLoadTask(this), null);
		chooseButton.setText(strings[9]);
		controller = new EditableRowModel(this, options, 0, strings[4], true, checkBox, chooseButton);
		if (!Boolean.TRUE.equals(rows[0][2])) {
			controller.disable(RowValue.ENTRY, null, 1);
			controller.disable(RowValue.ENTRY, null, 2);
		}
		JTable table = controller.getTable();
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(FLAGS)));
		table.addPropertyChangeListener(new CellEditorListener2(this));
		table.addKeyListener(new SpaceKeyListener(this, controller));
		table.addMouseMotionListener(new TableTooltipHandler(this));
		options.addTableModelListener(new TableChangeListener(this));
		options.addTableModelListener(new TableChangeListener3(this));
		controller.setEnabled(true);

		textField.setText(settings.get(ConstantTable.FIRST_OPTION_KEY, ""));
		secondaryField.setText(settings.get(ConstantTable.SECOND_OPTION_KEY, ""));
		pathsArea.setText(settings.get(ConstantTable.PATH_KEY, ""));
		pathsArea.setEditable(false);
		JButton searchButton = new JButton(strings[9]);
		searchButton.addActionListener(new OpenDialogAction(this));
		JButton inputButton = new JButton(strings[9]);
		inputButton.addActionListener(event -> createInputDialog(SwingUtilities.getWindowAncestor(this)).setVisible(true));
		JButton pathsButton = new JButton(strings[9]);
		pathsButton.addActionListener(event -> createPathsDialog(SwingUtilities.getWindowAncestor(this)).setVisible(true));

		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[1], strings[2]), strings[3]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(controller, cell.at(1, 3, 3, 1));
		builder.add(checkBox, cell.at(1, 5));
		builder.add(chooseButton, cell.at(3, 5));
		builder.add(textField, cell.at(1, 7));
		builder.add(searchButton, cell.at(3, 7));
		builder.add(secondaryField, cell.at(1, 9));
		builder.add(inputButton, cell.at(3, 9));
		builder.add(ComponentFactory.createScrollPane(pathsArea), cell.at(1, 11));
		builder.add(pathsButton, cell.at(3, 11));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.OPTION_KEY, checkBox.isSelected());
		StringBuffer text = new StringBuffer();
		for (int row = 0; row < options.getRowCount(); row++) {
			ColumnKey value = (ColumnKey) options.getValueAt(row, 1);
			text.append(row > 0 ? "," : "").append(value == null ? "" : String.valueOf(value.intValue())).append(':')
					.append(options.getValueAt(row, 2));
		}
		settings.put(ConstantTable.PATH_KEY, pathsArea.getText());
		settings.put(ConstantTable.SECOND_OPTION_KEY, secondaryField.getText());
		settings.put(ConstantTable.FIRST_OPTION_KEY, textField.getText());
		settings.put(ConstantTable.SWITCH_OPTION, text.toString());
	}

	/** The options changed: the check box and the choose button follow them. */
	void refresh() {
		controller.onSelectionChanged(options.getRowCount(), controller.getTable().getSelectedRow());
	}

	/** The options changed: applies the page. */
	void fireChanged() {
		apply();
	}

	/** The values changed: applies the page (on the event dispatch thread). */
	void update() {
		SwingUtilities.invokeLater(this::apply);
	}

	/** The paths, a line each. */
	private List paths() {
		return Arrays.asList(lines(pathsArea.getText()));
	}

	/** The dialog that chooses the first value among the paths: OK or a double click takes the selected one. */
	static JDialog createDialog(TableOwner page, Window owner) {
		BaseTable list = new BaseTable(new ListTableModel(page, page.paths()), 0, null);
		String[] chosen = new String[1];
		SelectRowAction select = new SelectRowAction(page, strings[10], list, chosen);
		list.getTable().getSelectionModel()
				.addListSelectionListener(event -> select.setEnabled(list.getTable().getSelectedRow() > -1));
		MessageDialog dialog = DialogFactory.createDialog(owner, null, strings[10], null, 280, list,
				new Object[][] { { strings[10], null } }, strings[3]);
		dialog.getOkButton().setAction(select);
		list.getTable().addMouseListener(new DoubleClickListener2(dialog.getOkButton(), page));
		dialog.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent event) {
				if (chosen[0] != null) {
					setPrimaryValue(page, chosen[0]);
					page.update();
				}
			}
		});
		return dialog;
	}

	/** The dialog that sets the first or the second value (InputDialogTask), as its combo box chooses. */
	private JDialog createInputDialog(Window owner) {
		JComboBox modeBox = ComponentFactory.createComboBox(new Object[] { strings[8], strings[9] }, null, null);
		DropDelegateHost input = new DropDelegateHost("");
		JPanel content = ComponentFactory.createPanel(false);
		content.setLayout(new BorderLayout());
		content.add(modeBox, BorderLayout.NORTH);
		content.add(input, BorderLayout.CENTER);
		String[] values = { textField.getText(), secondaryField.getText() };
		return DialogFactory.createDialog(owner, null, strings[10], null, 280, content,
				new Object[][] { { strings[10], new InputDialogTask(this, values, owner, modeBox, input) } }, strings[3]);
	}

	/** The dialog that edits the paths in a table; OK puts them back (TableExportTask2). */
	private JDialog createPathsDialog(Window owner) {
		List paths = paths();
		Object[][] rows = new Object[paths.size()][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new Object[] { paths.get(i) };
		}
		DefaultTableModel model = new ReadOnlyTableModel3(this, rows, new Object[] { strings[5] });
		BaseTable table = new SlashNormalizingRowModel(this, model, BaseTable.ADD_REMOVE, strings[4]);
		JPanel content = ComponentFactory.createPanel(false);
		content.setLayout(new BorderLayout());
		content.add(table, BorderLayout.CENTER);
		content.add(table.getButtonBar().getPanel(), BorderLayout.EAST);
		return DialogFactory.createDialog(owner, null, strings[10], null, 280, content,
				new Object[][] { { strings[10], new TableExportTask2(this, false, model) } }, strings[3]);
	}

	static BaseTable getTableView(TableOwner page) {
		return page.controller;
	}

	static EditableRowModel getController(TableOwner page) {
		return page.controller;
	}

	static BaseTable getTablePanel(TableOwner page) {
		return page.controller;
	}

	static JCheckBox getCheckBox(TableOwner page) {
		return page.checkBox;
	}

	/** Whether the page's check box is on. */
	static boolean isFlagSet(TableOwner page) {
		return page.flag.isChecked();
	}

	static JTextField textFieldOf(TableOwner page) {
		return page.textField;
	}

	static void setPrimaryValue(TableOwner page, String value) {
		page.textField.setText(value);
	}

	static void setSecondaryValue(TableOwner page, String value) {
		page.secondaryField.setText(value);
	}

	/** Puts the paths, a line each, into the page and applies it. */
	static void applyText(TableOwner page, String text) {
		page.pathsArea.setText(text);
		page.update();
	}

	/** Switches the check box of the table's selected row, where it can be edited. */
	static void toggleSelection(TableOwner page, JTable table) {
		int row = table.getSelectedRow();
		if (row > -1 && table.getModel().isCellEditable(row, 2)) {
			table.getModel().setValueAt(Boolean.valueOf(!Boolean.TRUE.equals(table.getModel().getValueAt(row, 2))),
					row, 2);
		}
	}
}
