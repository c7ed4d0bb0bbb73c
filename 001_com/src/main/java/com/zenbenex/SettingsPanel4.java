/*
 * Reads stored settings into a settings panel and writes them back on save. The panel holds an
 * option check box, a combo of the numbers 0 to 5, a two-column table of name and number entries,
 * a group of three radio buttons and two check boxes that together pick a mode. initComponents
 * runs once from the constructor: it parses the stored entry text into table rows, lays out the
 * widgets and wires the listeners. save() reads the same widgets back into their setting keys. The
 * static accessors give helper objects that were built with this panel access to its private
 * widgets, and the strings table supplies the labels, keys and defaults.
 */
package com.zenbenex;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

class SettingsPanel4 extends AbstractEditorPanel {

	private static final String PREFIX = "";
	private static final String SUFFIX = "";

	private DefaultTableModel tableModel;
	private JRadioButton radioThird;
	private JRadioButton radioDefault;
	private BaseTable tableHelper;
	private JTable table;
	private JCheckBox firstCheckBox;
	private JCheckBox optionCheckBox;
	private JComboBox choiceCombo;
	private JRadioButton radioSecond;
	private JCheckBox secondCheckBox;
	/**
	 * The static initializer fills strings when the class is loaded, so index 27 is already set
	 * when this instance initializer compiles the pattern.
	 */
	private Pattern pattern = Pattern.compile(strings[27]);

	SettingsPanel4(MainFrame mainFrame) {
		super(mainFrame);
		// Every widget field is assigned here, so save() and the static accessors assume that
		// construction has finished.
		initComponents();
	}

	@Override
	public String getTitle(boolean flag) {
		// Returns the same entry of strings whatever the argument is.
		return strings[20];
	}

	@Override
	public void save() {
		// When FLAG is zero, the mode is stored as ALTERNATE if the first mode check box is
		// selected, otherwise as OTHER if the second one is selected, and otherwise as DEFAULT;
		// initComponents reads these same three values back.
		int flag = BuildFlags.FLAG;
		boolean selected = firstCheckBox.isSelected();
		modeSelection: {
			if (flag == 0) {
				if (selected) {
					settings.put(ConstantTable.MODE_KEY, Option.ALTERNATE.getKey());
					if (flag == 0) {
						break modeSelection;
					}
				}
				if (flag != 0) {
					settings.put(ConstantTable.MODE_KEY, Option.DEFAULT.getKey());
					break modeSelection;
				}
				// The first box was not selected, so the same variable is reused to test the
				// second box before the shared OTHER or DEFAULT branch below.
				selected = secondCheckBox.isSelected();
			}
			if (selected) {
				settings.put(ConstantTable.MODE_KEY, Option.OTHER.getKey());
				if (flag != 0) {
					settings.put(ConstantTable.MODE_KEY, Option.DEFAULT.getKey());
				}
			} else {
				settings.put(ConstantTable.MODE_KEY, Option.DEFAULT.getKey());
			}
		}
		settings.put(ConstantTable.OPTION_KEY, optionCheckBox.isSelected());
		// The combo must have a selected item, because toString is called on it directly; the
		// stored text is the item's Integer value, for example "3".
		settings.put(ConstantTable.CHOICE_KEY, choiceCombo.getSelectedItem()
				.toString());
		// Only rows with a non-empty name and a non-null number are kept; each kept row becomes an
		// Entry holding the name and the number as text, so the row ("abc", 4) gives the entry
		// ("abc", "4").
		List list = new ArrayList(tableModel.getRowCount());
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			String s = (String) tableModel.getValueAt(i, 0);
			// When FLAG is nonzero, the method returns at the first row, before the radio value
			// and the entries are stored.
			if (flag != 0) {
				return;
			}
			if (s != null && s.length() != 0) {
				Integer t = (Integer) tableModel.getValueAt(i, 1);
				if (t != null) {
					Entry entry = new Entry(s, t.toString(), null);
					list.add(entry);
				}
			}
		}

		// The entries are written after the loop, so rows that the loop skipped never reach the
		// stored text.
		settings.put(ConstantTable.RADIO_KEY, selectedRadioValue());
		settings.put(ConstantTable.ENTRIES_KEY, serializeEntries(list));
	}

	/**
	 * Creates three radio buttons, each preselected when the stored radio value (strings[2] when
	 * nothing is stored) equals its own key. These keys are strings[2], strings[1] and strings[0],
	 * the same three that selectedRadioValue returns. The argument enables or disables all three
	 * buttons.
	 */
	private JPanel buildRadioPanel(boolean flag) {
		radioDefault = ComponentFactory.createRadioButton(strings[4], settings.get(
				ConstantTable.RADIO_KEY, strings[2]).equals(strings[2]),
				ConstantTable.RADIO_KEY.getKey());
		radioDefault.setEnabled(flag);
		radioSecond = ComponentFactory.createRadioButton(strings[6], settings.get(
				ConstantTable.RADIO_KEY, strings[2]).equals(strings[1]),
				ConstantTable.RADIO_KEY.getKey());
		radioSecond.setEnabled(flag);
		radioThird = ComponentFactory.createRadioButton(strings[5], settings.get(
				ConstantTable.RADIO_KEY, strings[2]).equals(strings[0]),
				ConstantTable.RADIO_KEY.getKey());
		radioThird.setEnabled(flag);
		// The ButtonGroup keeps at most one of the three radio buttons selected at a time.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(radioDefault);
		buttonGroup.add(radioSecond);
		buttonGroup.add(radioThird);
		JPanel jPanel = ComponentFactory.createPanel(false);
		ButtonLayout buttonBarLayout2 = new ButtonLayout(strings[3], "");
		CellConstraint c = new CellConstraint();
		ButtonBarBase buttonBarBase = GraphicsUtil
				.createBuilder(jPanel, buttonBarLayout2,
						ConstantTable.RADIO_KEY.getKey());
		// The buttons go into columns 1, 3 and 5 of row 1 of the sub-panel's layout.
		buttonBarBase.add(radioDefault, c.at(1, 1));
		buttonBarBase.add(radioSecond, c.at(3, 1));
		buttonBarBase.add(radioThird, c.at(5, 1));
		return jPanel;
	}

	/**
	 * Splits the source into tokens using the tokenizer's delimiter set, then splits each token at
	 * its first ':' into a key and a value, so "abc:3" gives the key "abc" and the value "3". A
	 * token with no ':' makes indexOf return -1, and substring(0, -1) then throws
	 * StringIndexOutOfBoundsException.
	 */
	private List<Entry> parseEntries(String entriesSource) {
		int flag = BuildFlags.FLAG;
		List entries = new ArrayList();
		StringTokenizer stringTokenizer = new StringTokenizer(entriesSource, "");
		while (stringTokenizer.hasMoreElements()) {
			String keyValuePair = stringTokenizer.nextToken();
			// 58 is ':', separating key and value
			int separatorIndex = keyValuePair.indexOf(58);
			String key = keyValuePair.substring(0, separatorIndex);
			// The value is everything after the first ':', so any later ':' characters stay part
			// of the value.
			String value = keyValuePair.substring(separatorIndex + 1);
			// When FLAG is nonzero, parsing stops before the first entry is added and the list is
			// returned empty.
			if (flag != 0)
				return entries;
			entries.add(new Entry(key, value, null));
			if (flag != 0)
				break;
		}

		return entries;
	}

	/**
	 * Writes each entry as its key, a separator literal and then its value, in list order, with
	 * the prefix written in front of every entry. The StringBuffer grows past its initial capacity
	 * of 60 as needed.
	 */
	private String serializeEntries(List list) {
		int flag = BuildFlags.FLAG;
		StringBuffer sb = new StringBuffer(60);
		String prefix = "";
		int size = list.size();
		for (int i = 0; i < size; i++) {
			sb.append(prefix);
			Entry entry = (Entry) list.get(i);
			sb.append(Entry.getKey(entry));
			sb.append("");
			sb.append(Entry.getValue(entry));
			String postfix = "";
			// When FLAG is nonzero, the loop returns the separator literal instead of the built
			// text.
			if (flag != 0) {
				return postfix;
			}
			// After the first entry, the prefix becomes the separator literal held in postfix, so
			// it comes between entries rather than after the last one.
			prefix = postfix;

		}

		return sb.toString();
	}

	/**
	 * Maps the selected radio button back to the key that buildRadioPanel compared against: the
	 * second button gives strings[1], the third gives strings[0], and anything else gives
	 * strings[2]. A saved value therefore selects the same button again when the panel is rebuilt.
	 */
	private String selectedRadioValue() {
		boolean isSplashSelected = radioSecond.isSelected();
		if (BuildFlags.FLAG == 0) {
			if (isSplashSelected)
				return strings[1];
			isSplashSelected = radioThird.isSelected();
		}
		if (isSplashSelected)
			return strings[0];
		else
			return strings[2];
	}

	private void initComponents() {
		int flag = BuildFlags.FLAG;
		// The option check box is selected by default when no value is stored, and the combo
		// offers the numbers 0 to 5 with 3 as its default.
		optionCheckBox = ComponentFactory.createCheckBox(LocaleBundles.getBundle(BUNDLE)
				.getString(strings[11]), settings.getBoolean(ConstantTable.OPTION_KEY, true),
				ConstantTable.OPTION_KEY.getKey());
		choiceCombo = ComponentFactory.createComboBox(toIntegers(new int[]{0, 1, 2, 3, 4, 5}),
				Integer.valueOf(settings.getInt(ConstantTable.CHOICE_KEY, 3)),
				ConstantTable.CHOICE_KEY.getKey());
		// The stored entry text (strings[22] when nothing is stored) is parsed into one table row
		// per entry, with the key in column 0 and the value in column 1.
		List entryList = parseEntries(settings.get(ConstantTable.ENTRIES_KEY,
				strings[22]));
		Object data[][] = new Object[entryList.size()][2];
		int idx = 0;
		int i = 0;
		int size = entryList.size();
		Object[] tableHeaders;
		while (true) {
			if (i < size) {
				Entry entry = (Entry) entryList.get(i);
				data[idx][0] = Entry.getKey(entry);
				tableHeaders = data[idx];
				if (flag != 0)
					break;
				// Each value is turned into an Integer for the number column, so a stored value
				// that is not a number makes Integer.valueOf throw NumberFormatException; save()
				// turns the Integer back into text.
				tableHeaders[1] = Integer.valueOf(Entry.getValue(entry));
				idx++;
				i++;
				continue;
			}
			// With FLAG zero the loop reaches this point only after filling every row, and it then
			// builds the two localized column headers.
			tableHeaders = new Object[] { LocaleBundles.getBundle(BUNDLE).getString(strings[24]),
					LocaleBundles.getBundle(BUNDLE).getString(strings[14]) };
			break;
		}

		// The listener is added right after the model is created, so it also sees every later edit
		// made through the table helper.
		tableModel = new ReadOnlyTableModel4(data, tableHeaders, null);
		tableModel.addTableModelListener(new TableModelBridge(this));
		tableHelper = new RowEditorTable(this, tableModel, 7);
		table = tableHelper.getTable();
		// The icon renderer is used only for String cells, which here means the name column; the
		// Integer column keeps its default renderer.
		DefaultTableCellRenderer renderer = new SelectionCellRenderer();
		renderer.setIcon(ImageCache.loadIcon(strings[17]));
		table.setDefaultRenderer(String.class, renderer);
		// The new row-selection handler is registered behind the listeners the table already has.
		replaceSelectionListener(new RowSelectionHandler(this));
		ButtonBarBase editorBar = tableHelper.getButtonBar();
		// The stored mode decides which of the two mode check boxes starts selected; any mode
		// other than ALTERNATE or OTHER leaves both cleared, which save() stores as DEFAULT.
		Option optionMode = Option.of(settings.get(
				ConstantTable.MODE_KEY,
				DefaultValues.DEFAULT_MODE));
		firstCheckBox = ComponentFactory.createCheckBox(LocaleBundles.getBundle(BUNDLE)
				.getString(strings[18]), optionMode == Option.ALTERNATE,
				strings[16]);
		secondCheckBox = ComponentFactory.createCheckBox(LocaleBundles.getBundle(BUNDLE)
				.getString(strings[10]), optionMode == Option.OTHER,
				strings[25]);
		// Both mode check boxes go into a ButtonGroup subclass, so they are handled as one
		// selection group rather than as two independent boxes.
		ButtonGroup singleSelectionGroup = new SingleSelectionGroup();
		singleSelectionGroup.add(firstCheckBox);
		singleSelectionGroup.add(secondCheckBox);
		ButtonLayout layout = new ButtonLayout(strings[9], strings[13]);
		CellConstraint cellConstraint = new CellConstraint();
		ButtonBarBase buttonBarBase = GraphicsUtil
				.createBuilder(this, layout, strings[20]);
		// Column 2 holds the labels and columns 4 to 6 hold the controls, while the spacers at
		// rows 3 and 13 span seven columns starting at column 1.
		buttonBarBase.add(header);
		buttonBarBase.add(optionCheckBox, cellConstraint.at(2,
				1));
		buttonBarBase.addSpacer(null, cellConstraint.at(1, 3, 7, 1));
		buttonBarBase.add(strings[7], cellConstraint.at(2,
				5, strings[8]));
		buttonBarBase.add(tableHelper, cellConstraint.at(2,
				7, 3, 1, strings[23]));
		buttonBarBase.add(editorBar.getPanel(), cellConstraint.at(6, 7, strings[26]));
		JLabel jLabel = buttonBarBase.add(LocaleBundles.getBundle(BUNDLE).getString(
				strings[21]), (CellConstraint) cellConstraint.at(2, 9).clone(),
				choiceCombo, cellConstraint.at(4, 9, strings[12]));
		// The combo's label and the radio row's label get the setting key as a client property,
		// and both labels are also passed to the toggle listener below.
		jLabel.putClientProperty(Telemetry.startMarker, ConstantTable.CHOICE_KEY.getKey());
		JLabel jLabel1 = buttonBarBase.add(strings[19], cellConstraint.at(2,
				11));
		jLabel1.putClientProperty(Telemetry.startMarker, ConstantTable.RADIO_KEY.getKey());
		// The radio buttons start enabled only when the option check box is selected.
		buttonBarBase.add(buildRadioPanel(optionCheckBox.isSelected()),
				cellConstraint.at(4, 11, 3, 1));
		buttonBarBase.addSpacer(null, cellConstraint.at(1, 13, 7, 1));
		buttonBarBase.add(strings[15], cellConstraint.at(2,
				15));
		buttonBarBase.add(firstCheckBox, cellConstraint.at(4, 15, 3, 1));
		buttonBarBase.add(secondCheckBox, cellConstraint.at(4, 16, 3, 1));
		ActionListener selectionToggleListener = new SelectionToggleListener(
				this, jLabel, jLabel1);
		optionCheckBox.addActionListener(selectionToggleListener);
		// The listener is run once with a null event, so it must accept null; this applies its
		// effect to the starting state of the option check box before the user clicks it.
		selectionToggleListener.actionPerformed(null);
	}

	/**
	 * Removes every list selection listener the table already has, adds the given one, and then
	 * re-adds the originals in their old order. DefaultListSelectionModel notifies listeners
	 * starting from the most recently added, so the given listener, added before the originals, is
	 * notified after them.
	 */
	private void replaceSelectionListener(ListSelectionListener selectionListener) {
		int flag = BuildFlags.FLAG;
		DefaultListSelectionModel defaultModel = (DefaultListSelectionModel) table
				.getSelectionModel();
		// The array is copied before removal, so removing listeners does not change the array
		// being walked.
		EventListener[] listeners = defaultModel
				.getListeners(ListSelectionListener.class).clone();
		int i = 0;
		do {
			if (i >= listeners.length) {
				defaultModel.addListSelectionListener(selectionListener);
				break;
			}
			defaultModel
					.removeListSelectionListener((ListSelectionListener) listeners[i]);
			if (flag != 0) {
				break;
			}
			i++;
		} while (flag == 0);
		// Re-adding the originals in index order keeps their notification order the same as
		// before.
		for (i = 0; i < listeners.length; i++) {
			defaultModel
					.addListSelectionListener((ListSelectionListener) listeners[i]);
			if (flag != 0)
				return;
		}
	}

	/**
	 * These static accessors return fields directly, so callers see whichever widget, model or
	 * pattern is current at the time of the call.
	 */
	static DefaultTableModel getTableModel(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.tableModel;
	}

	static BaseTable getTableHelper(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.tableHelper;
	}

	static JTable getTable(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.table;
	}

	static JCheckBox getOptionCheckBox(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.optionCheckBox;
	}

	static JComboBox getChoiceCombo(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.choiceCombo;
	}

	static JRadioButton getRadioDefault(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.radioDefault;
	}

	static JRadioButton getRadioThird(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.radioThird;
	}

	static JRadioButton getRadioSecond(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.radioSecond;
	}

	static Pattern getPattern(SettingsPanel4 settingsPanel4) {
		return settingsPanel4.pattern;
	}

	/** An entry of the table: a name and its type, as the settings keep them. */
	private static final class Entry {

		/**
		 * Both parts are kept as text: initComponents parses the value into an Integer for the
		 * table, and save() turns the table number back into text.
		 */
		private final String key;
		private final String value;

		/**
		 * @param unused marks the constructor that the page calls
		 */
		Entry(String key, String value, Object unused) {
			this.key = key;
			this.value = value;
		}

		static String getKey(Entry entry) {
			return entry.key;
		}

		static String getValue(Entry entry) {
			return entry.value;
		}
	}

	private static final String[] strings;

	// Decodes the obfuscated string table.
	static {
		// Each pass of the outer loop takes the current data, XORs every character with one of
		// five keys chosen by its position modulo 5, interns the result and stores it at
		// tmp_str_idx in the 28-slot array.
		String tmp_strings[] = new String[28];
		String target[] = tmp_strings;
		int tmp_str_idx = 0;
		String tmp_str_data = "";
		int tmp_str_flg = -1;
		decode:
		while (true) {
			int currentFlag = tmp_str_flg;
			char tmp_str_buff[] = tmp_str_data.toCharArray();
			int tmp_str_len = tmp_str_buff.length;
			int tmp_str_i = 0;
			int tmp_str_state = tmp_str_len;
			char source[] = tmp_str_buff;
			// A flag of false sends a one-character string straight to the XOR step; longer
			// strings start at the end check, and zero-length data is stored without any XOR.
			boolean flag = tmp_str_len != 1;
			while (true) {
				if (!flag) {
					char tmp_str_char[] = source;
					int tmp_str_ii = tmp_str_i;
					while (true) {
						char tmp_str_ch = tmp_str_char[tmp_str_ii];
						int byte0;
						// The key depends on the character's position: position 7 gives 7 % 5 = 2,
						// so it uses the key from case 2.
						switch (tmp_str_i % 5) {
						case 0:
							byte0 = 41;
							break;
						case 1:
							byte0 = 86;
							break;
						case 2:
							byte0 = 58;
							break;
						case 3:
							byte0 = 10;
							break;
						default:
							byte0 = 14;
							break;
						}
						tmp_str_char[tmp_str_ii] = (char) (tmp_str_ch ^ byte0);
						tmp_str_i++;
						// tmp_str_state holds the length, which is nonzero whenever this step
						// runs, so the inner loop handles one character per visit and the end
						// check decides whether to come back.
						if (tmp_str_state != 0) {
							break;
						}
						tmp_str_char = source;
						tmp_str_ii = tmp_str_state;
					}
					flag = true;
					continue;
				}
				if (tmp_str_state <= tmp_str_i) {
					String tmp_str_tmp_str = (new String(source)).intern();
					// The switch uses the state from before this pass. The default case (state -1)
					// fills slot 0 and moves to slot 1, each case k fills slot k + 1, and case 26
					// fills slot 27.
					switch (currentFlag) {
					case 0:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 2;
						tmp_str_data = "";
						tmp_str_flg = 1;
						continue decode;
					case 1:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 3;
						tmp_str_data = "";
						tmp_str_flg = 2;
						continue decode;
					case 2:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 4;
						tmp_str_data = "";
						tmp_str_flg = 3;
						continue decode;
					case 3:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 5;
						tmp_str_data = "";
						tmp_str_flg = 4;
						continue decode;
					case 4:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 6;
						tmp_str_data = "";
						tmp_str_flg = 5;
						continue decode;
					case 5:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 7;
						tmp_str_data = "";
						tmp_str_flg = 6;
						continue decode;
					case 6:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 8;
						tmp_str_data = "";
						tmp_str_flg = 7;
						continue decode;
					case 7:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 9;
						tmp_str_data = "";
						tmp_str_flg = 8;
						continue decode;
					case 8:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 10;
						tmp_str_data = "";
						tmp_str_flg = 9;
						continue decode;
					case 9:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 11;
						tmp_str_data = "";
						tmp_str_flg = 10;
						continue decode;
					case 10:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 12;
						tmp_str_data = "";
						tmp_str_flg = 11;
						continue decode;
					case 11:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 13;
						tmp_str_data = "";
						tmp_str_flg = 12;
						continue decode;
					case 12:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 14;
						tmp_str_data = "";
						tmp_str_flg = 13;
						continue decode;
					case 13:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 15;
						tmp_str_data = "";
						tmp_str_flg = 14;
						continue decode;
					case 14:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 16;
						tmp_str_data = "";
						tmp_str_flg = 15;
						continue decode;
					case 15:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 17;
						tmp_str_data = "";
						tmp_str_flg = 16;
						continue decode;
					case 16:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 18;
						tmp_str_data = "";
						tmp_str_flg = 17;
						continue decode;
					case 17:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 19;
						tmp_str_data = "";
						tmp_str_flg = 18;
						continue decode;
					case 18:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 20;
						tmp_str_data = "";
						tmp_str_flg = 19;
						continue decode;
					case 19:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 21;
						tmp_str_data = "";
						tmp_str_flg = 20;
						continue decode;
					case 20:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 22;
						tmp_str_data = "";
						tmp_str_flg = 21;
						continue decode;
					case 21:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 23;
						tmp_str_data = "";
						tmp_str_flg = 22;
						continue decode;
					case 22:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 24;
						tmp_str_data = "";
						tmp_str_flg = 23;
						continue decode;
					case 23:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 25;
						tmp_str_data = "";
						tmp_str_flg = 24;
						continue decode;
					case 24:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 26;
						tmp_str_data = "";
						tmp_str_flg = 25;
						continue decode;
					case 25:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 27;
						tmp_str_data = "";
						tmp_str_flg = 26;
						continue decode;
					case 26:
						target[tmp_str_idx] = tmp_str_tmp_str;
						// strings is assigned only after all 28 slots are filled, so no other code
						// can see a partly filled table.
						strings = tmp_strings;
						break decode;
					default:
						target[tmp_str_idx] = tmp_str_tmp_str;
						target = tmp_strings;
						tmp_str_idx = 1;
						tmp_str_data = "";
						tmp_str_flg = 0;
						continue decode;
					}
				}
				flag = false;
			}
		}
	}

}
