package com.zenbenex;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;

/**
 * A page of the values of the settings: a table of the settings' names, each with its value (LabeledItem2, read from
 * the settings, the page's labeler), which the edit button changes in a dialog (TableRowEditTask); the page's check
 * box enables the table (CheckBoxActionListener). The table shows once the values button is pressed: a line stands
 * in its place until then, and the table is made to show only then (ToggleStateTask, an ExpandableContainer).
 * {@link #save()} puts each value into the settings.
 */
class Catalog extends AbstractEditorPanel {

	/** The page's title, the names of the table's columns, the values button and the line in the table's place. */
	private static final String[] strings = { "", "", "", "", "" };

	private final JCheckBox toggle = new JCheckBox();
	private final JToggleButton toggleButton = new JToggleButton(strings[3]);
	private final BaseTable table;

	Catalog(MainFrame owner) {
		super(owner);
		ReadOnlyTableModel5 model = new ReadOnlyTableModel5(new Object[0][], new Object[] { strings[1], strings[2] });
		for (Iterator names = settings.items().iterator(); names.hasNext();) {
			InternedString key = new InternedString((String) names.next());
			model.addRow(new Object[] { key.getName(), new LabeledItem2(this, key, "") });
		}
		table = new BaseTable(model, BaseTable.EDIT, null) {

			@Override
			protected Action createEditAction() {
				return new TableRowEditTask(new ActionColumn(Catalog.this));
			}
		};
		JPanel values = new JPanel(new BorderLayout());
		values.add(table, BorderLayout.CENTER);
		values.add(table.getButtonBar().getPanel(), BorderLayout.EAST);
		JPanel dummy = new JPanel();
		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(dummy, BorderLayout.CENTER);
		wrapper.setVisible(false);
		ButtonBarBase line = GraphicsUtil.createBuilder(new JPanel(), new ButtonLayout("", ""), null);
		line.add(new JLabel(strings[4]));
		toggle.addActionListener(new CheckBoxActionListener(this));
		toggleButton.addActionListener(new ToggleStateTask(this, values, dummy, toggleButton::isSelected, line, wrapper));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(header);
		add(toggle);
		add(toggleButton);
		add(line.getPanel());
		add(wrapper);
		table.setEnabled(false);
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	/** Puts each value of the table into the settings, under its name. */
	@Override
	public void save() {
		JTable rows = table.getTable();
		for (int row = 0; row < rows.getRowCount(); row++) {
			LabeledItem2 item = (LabeledItem2) rows.getValueAt(row, 1);
			settings.put(item.getItem(), item.toString());
		}
	}

	/** What gives the values their labels: the settings. */
	ItemSink getLabeler() {
		return settings;
	}

	/** Shows or hides a part of the page. */
	void setComponentVisible(JPanel part, boolean visible) {
		part.setVisible(visible);
		revalidate();
		repaint();
	}

	static JCheckBox getToggle(Catalog catalog) {
		return catalog.toggle;
	}

	/** The part that the check box enables: the table with its button. */
	static BaseTable getTarget(Catalog catalog) {
		return catalog.table;
	}

	static JToggleButton getToggleButton(Catalog catalog) {
		return catalog.toggleButton;
	}

	static BaseTable getCatalogPanel(Catalog catalog) {
		return catalog.table;
	}
}
