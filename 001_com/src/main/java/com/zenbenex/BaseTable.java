package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A table of a settings page, in a scroll pane, with the buttons that edit its rows: add (a dialog asks for the new
 * row's value), edit (the same dialog with the selected row's value) and remove (the selected rows). A value goes
 * into the table only when {@link #validate} accepts it and the table holds no row with it yet. The page places
 * the button bar ({@link #getButtonBar()}) beside the table.
 */
class BaseTable extends JScrollPane {

	/** The buttons flag of the add and remove buttons. */
	static final int ADD_REMOVE = 1;

	/** The buttons flag of the edit button. */
	static final int EDIT = 4;

	/** The texts of the buttons and of the value dialog's message when adding a row; hidden strings. */
	private static final String[] strings = { "", "", "", "", "", "" };

	private final JTable table;
	private final ButtonBarBase buttonBar;
	private final JButton primaryButton;
	private final JButton editButton;
	private final JButton secondaryButton;
	private final String border;
	private String title = strings[3];
	private String message = strings[4];
	private String editTitle = strings[3];
	private String editMessage = strings[4];

	/**
	 * @param buttons the buttons the bar holds: {@link #ADD_REMOVE}, {@link #EDIT}, or both; 0 for a table with no
	 *            buttons
	 * @param border the border of the value dialog's content as four sizes, or null
	 */
	BaseTable(TableModel model, int buttons, String border) {
		this.border = border;
		table = new StripedTable(model);
		table.setPreferredScrollableViewportSize(new Dimension(200, 6 * table.getRowHeight()));
		setViewportView(table);
		table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this, table));
		primaryButton = new JButton(createPrimaryAction());
		primaryButton.setText(strings[0]);
		editButton = new JButton(createEditAction());
		editButton.setText(strings[1]);
		secondaryButton = new JButton(createRemoveAction());
		secondaryButton.setText(strings[2]);
		buttonBar = GraphicsUtil.createBuilder(ComponentFactory.createPanel(false), new ButtonLayout("", ""), null);
		CellConstraint cell = new CellConstraint();
		if ((buttons & ADD_REMOVE) != 0) {
			buttonBar.add(primaryButton, cell.at(1, 1));
		}
		if ((buttons & EDIT) != 0) {
			buttonBar.add(editButton, cell.at(1, 3));
		}
		if ((buttons & ADD_REMOVE) != 0) {
			buttonBar.add(secondaryButton, cell.at(1, 5));
		}
		editButton.setEnabled(false);
		secondaryButton.setEnabled(false);
	}

	JTable getTable() {
		return table;
	}

	/** The table with its buttons: {@link #setEnabled} enables them together. */
	JComponent getComponent() {
		return this;
	}

	/** The bar of the table's buttons. */
	ButtonBarBase getButtonBar() {
		return buttonBar;
	}

	/** The add button. */
	JButton getPrimaryButton() {
		return primaryButton;
	}

	/** The remove button. */
	JButton getSecondaryButton() {
		return secondaryButton;
	}

	/** The message and description of the value dialog, when it adds a row and when it edits one. */
	void setTexts(String title, String message, String editTitle, String editMessage) {
		this.title = title;
		this.message = message;
		this.editTitle = editTitle;
		this.editMessage = editMessage;
	}

	/** Enables the table and the buttons; the edit and remove buttons only while a row is selected. */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		table.setEnabled(enabled);
		primaryButton.setEnabled(enabled);
		onSelectionChanged(table.getRowCount(), table.getSelectedRow());
	}

	/** The action of the add button: opens the value dialog with no value. */
	protected Action createPrimaryAction() {
		return new DialogCloseTask(this);
	}

	/** The action of the edit button: opens the value dialog with the selected row's value. */
	protected Action createEditAction() {
		return new DialogTask(this);
	}

	/** The action of the remove button: removes the selected rows ({@link #refresh()}). */
	protected Action createRemoveAction() {
		return new TableTask(this);
	}

	/** Called when the selection or the rows change. */
	protected void onSelectionChanged(int rowCount, int selectedRow) {
		boolean selected = isEnabled() && selectedRow > -1 && selectedRow < rowCount;
		editButton.setEnabled(selected);
		secondaryButton.setEnabled(selected);
	}

	/** Removes the selected rows. */
	void refresh() {
		int[] rows = table.getSelectedRows();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		for (int i = rows.length - 1; i >= 0; i--) {
			model.removeRow(rows[i]);
		}
		onSelectionChanged(table.getRowCount(), table.getSelectedRow());
	}

	/**
	 * The value dialog: a text field with the value and an OK button that puts it in the table.
	 *
	 * @param value the selected row's value, or null to add a row
	 */
	protected JDialog createDialog(Window owner, String message, String description, String value, String border) {
		JTextField field = new JTextField(value != null ? value : "", 30);
		JPanel content = ComponentFactory.createPanel(false);
		content.setLayout(new BorderLayout());
		content.add(field, BorderLayout.CENTER);
		Object[][] buttons = { { strings[5], new ValueTask(this, field, value) } };
		return DialogFactory.createDialog(owner, null, message, description, 280, content, buttons, border);
	}

	/** Checks a value of the value dialog; the value goes into the table only with the status 1. */
	protected ValidationResult validate(Object value) {
		return new ValidationResult(this, 1);
	}

	/** Whether a row with the value may be added: no row of the model holds it yet. */
	protected boolean isValidRow(Object value, TableModel model) {
		return !containsValue(value, model, 0);
	}

	/** Whether a row of the model holds the value in the column. */
	boolean containsValue(Object value, TableModel model, int column) {
		for (int row = 0; row < model.getRowCount(); row++) {
			if (value.equals(model.getValueAt(row, column))) {
				return true;
			}
		}
		return false;
	}

	/** Brings a new row into the form the table keeps. */
	protected void normalizeRow(Object[] row) {
	}

	/** Adds the row to the table and selects it. */
	void addRow(Object[] row) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.addRow(row);
		table.changeSelection(model.getRowCount() - 1, 0, false, false);
	}

	static String getTitle(BaseTable table) {
		return table.title;
	}

	static String getMessage(BaseTable table) {
		return table.message;
	}

	static String getOptions(BaseTable table) {
		return table.border;
	}

	static String contextOf(BaseTable table) {
		return table.editTitle;
	}

	static String sourceOf(BaseTable table) {
		return table.editMessage;
	}

	static JButton getActionButton(BaseTable table) {
		return table.secondaryButton;
	}

	/** The OK button's work in the value dialog: checks the value, then adds the row or changes the selected one. */
	private static final class ValueTask extends BackgroundWindowAction {

		private final BaseTable owner;
		private final JTextField field;
		private final String oldValue;

		ValueTask(BaseTable owner, JTextField field, String oldValue) {
			super(strings[5], false);
			this.owner = owner;
			this.field = field;
			this.oldValue = oldValue;
		}

		@Override
		protected Object doInBackground(Window window) throws Exception {
			return owner.validate(field.getText().trim());
		}

		@Override
		protected void onResult(Object result, Window window) {
			ValidationResult validation = (ValidationResult) result;
			if (validation.getStatus() != 1) {
				((MessageDialog) window).showInfo(validation.getMessage());
				return;
			}
			Object[] row = { field.getText().trim() };
			JTable table = owner.getTable();
			if (oldValue == null || !oldValue.equals(row[0])) {
				if (!owner.isValidRow(row[0], table.getModel())) {
					((MessageDialog) window).showInfo(strings[4]);
					return;
				}
				owner.normalizeRow(row);
			}
			if (oldValue == null) {
				owner.addRow(row);
			} else {
				table.getModel().setValueAt(row[0], table.getSelectedRow(), 0);
			}
			window.dispose();
		}
	}
}
