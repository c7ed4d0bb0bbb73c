package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

/**
 * A page of kinds of values, a row each in its table (MovableRowTable): a kind (a RowValue), the values chosen for it
 * (constants of its value class) and the settings key they go under. The edit button opens the selected kind's
 * editor (EditorOpenTask): a check box for each constant of the value class, whose OK makes the checked ones the
 * kind's values and applies the page. The table's tooltips stay longer (TooltipDelayHandler). {@link #save()} puts
 * each kind's values, a line each, into the settings, those of the kinds that share a key together.
 */
class ClickHandler extends AbstractEditorPanel {

	/** The page's title, the key of the kinds' values, the editor's OK button; hidden strings. */
	private static final String[] strings = { "", "", "" };

	/** The kinds, their value classes and their settings keys. */
	private static final Object[][] KINDS = { { RowValue.KIND, Kind.class, strings[1] },
			{ RowValue.PATTERN_FLAG, PatternFlag.class, ConstantTable.PATTERN_FLAGS.getName() },
			{ RowValue.TERM, TermType.class, ConstantTable.VALUES.getName() },
			{ RowValue.SYMBOL, SymbolType.class, ConstantTable.VALUES.getName() },
			{ RowValue.LIST, StringListType.class, ConstantTable.LIST_VALUES.getName() },
			{ RowValue.SECOND_LIST, StringListType.class, ConstantTable.LIST_VALUES.getName() },
			{ RowValue.NESTED_OPTION, OptionType2.class, ConstantTable.VALUES.getName() },
			{ RowValue.OPTION, OptionType.class, ConstantTable.VALUES.getName() } };

	private final List[] values = new List[KINDS.length];
	private final DefaultTableModel rows = new DefaultTableModel(0, 2) {

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	ClickHandler(MainFrame owner) {
		super(owner);
		for (int i = 0; i < KINDS.length; i++) {
			values[i] = new ArrayList();
			String[] names = lines(settings.get(new InternedString((String) KINDS[i][2]), ""));
			for (int n = 0; n < names.length; n++) {
				ColumnKey value = ColumnKey.lookup((Class) KINDS[i][1], names[n]);
				if (value != null) {
					values[i].add(value);
				}
			}
			rows.addRow(new Object[] { KINDS[i][0], null });
		}
		update();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(header);
		add(new MovableRowTable(this, rows));
	}

	@Override
	public String getTitle(boolean editMode) {
		return strings[0];
	}

	@Override
	public void save() {
		for (int i = 0; i < KINDS.length; i++) {
			// the kinds that share the key keep their values in it together
			List all = new ArrayList();
			for (int j = 0; j < KINDS.length; j++) {
				if (KINDS[j][2].equals(KINDS[i][2])) {
					all.addAll(values[j]);
				}
			}
			settings.put(new InternedString((String) KINDS[i][2]), toLines(all));
		}
	}

	private static String toLines(List list) {
		StringBuffer text = new StringBuffer();
		for (Iterator it = list.iterator(); it.hasNext();) {
			text.append(text.length() > 0 ? LINE : "").append(((ColumnKey) it.next()).getName());
		}
		return text.toString();
	}

	/** Shows each kind's values in its row. */
	void update() {
		for (int i = 0; i < KINDS.length; i++) {
			rows.setValueAt(values[i].toString(), i, 1);
		}
	}

	/**
	 * The editor of a kind's values: a check box for each constant of the value class, checked for those in the
	 * values; its OK makes the checked ones the values and applies the page.
	 *
	 * @param key the name of the settings key of the values, which the editor shows
	 * @param editable whether the check boxes can be changed
	 * @param modal whether the editor holds the page's window while it is open
	 */
	static JDialog openEditor(final ClickHandler page, Window owner, String title, final List values, Class type,
			String key, boolean editable, boolean modal) {
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		final List boxes = new ArrayList();
		final List constants = new ArrayList(ColumnKey.constantsOf(type));
		for (Iterator it = constants.iterator(); it.hasNext();) {
			ColumnKey constant = (ColumnKey) it.next();
			JCheckBox box = new JCheckBox(constant.getName(), values.contains(constant));
			box.setEnabled(editable);
			boxes.add(box);
			content.add(box);
		}
		ActionListener ok = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				values.clear();
				for (int i = 0; i < boxes.size(); i++) {
					if (((JCheckBox) boxes.get(i)).isSelected()) {
						values.add(constants.get(i));
					}
				}
				page.apply();
			}
		};
		MessageDialog dialog = DialogFactory.createDialog(owner, title, key, null, -1, content,
				new Object[][] { { strings[2], ok } }, null);
		dialog.setModal(modal);
		return dialog;
	}

	static List kinds(ClickHandler page) {
		return page.values[0];
	}

	static List patternFlags(ClickHandler page) {
		return page.values[1];
	}

	static List terms(ClickHandler page) {
		return page.values[2];
	}

	static List symbols(ClickHandler page) {
		return page.values[3];
	}

	static List lists(ClickHandler page) {
		return page.values[4];
	}

	static List secondLists(ClickHandler page) {
		return page.values[5];
	}

	static List nestedOptions(ClickHandler page) {
		return page.values[6];
	}

	static List options(ClickHandler page) {
		return page.values[7];
	}
}
