package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of rules ({@link LabeledPair}: a name pattern and the pattern of its value) in a table whose add
 * and edit buttons open the rule dialog ({@link #createDialog}). The dialog's OK (RuleEditTask) takes a rule whose
 * name is not blank, whose two patterns compile and whose name no other rule has; it is enabled while the name is
 * not blank (TextFieldBinding). {@link #save()} puts the rules into the settings, a line each.
 */
class Owner extends AbstractEditorPanel {

	/** The title, the layouts' columns and rows, the border, the rule dialog's labels and OK; hidden strings. */
	private static final String[] strings = { "", "", "", "", "", "", "", "", "" };

	private final DefaultTableModel model;
	private final EditableTableRow table;

	Owner(MainFrame frame) {
		super(frame);
		String[] lines = lines(settings.get(ConstantTable.VALUES, ""));
		Object[][] rows = new Object[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			rows[i] = new Object[] { LabeledPair.parse(lines[i]) };
		}
		model = new ReadOnlyTableModel(rows, " ");
		table = new EditableTableRow(this, model, BaseTable.ADD_REMOVE | BaseTable.EDIT, strings[3]);
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(this, new ButtonLayout(strings[1], strings[2]), strings[3]);
		builder.add(header, cell.at(1, 1, 3, 1));
		builder.add(table, cell.at(1, 3));
		builder.add(table.getButtonBar().getPanel(), cell.at(3, 3));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		settings.put(ConstantTable.VALUES, toLines(model, 0));
	}

	static BaseTable getPanel(Owner page) {
		return page.table;
	}

	static BaseTable viewOf(Owner page) {
		return page.table;
	}

	/**
	 * The rule dialog: the name and value fields, and OK, which puts the rule into the table.
	 *
	 * @param name the name of the rule that the dialog edits, or null to add one
	 */
	static JDialog createDialog(Owner page, Window owner, String title, String message, String name, String value,
			String border) {
		JTextField nameField = new JTextField(name != null ? name : "", 30);
		JTextField valueField = new JTextField(value != null ? value : "", 30);
		JPanel content = ComponentFactory.createPanel(false);
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(content, new ButtonLayout(strings[4], strings[5]), null);
		builder.addLabeled(strings[6], cell.at(1, 1), nameField, cell.at(3, 1));
		builder.addLabeled(strings[7], cell.at(1, 3), valueField, cell.at(3, 3));
		Object[][] buttons = { { strings[8],
				new RuleEditTask(page, strings[8], false, name != null, nameField, valueField, name) } };
		MessageDialog dialog = DialogFactory.createContentDialog(owner, title, message, null, 280, content, buttons,
				border);
		dialog.initWindow(new TextFieldBinding(page, nameField, dialog), name == null);
		return dialog;
	}
}
