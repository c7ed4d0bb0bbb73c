package com.zenbenex;

import static com.zenbenex.BrowserTest.find;
import static com.zenbenex.StartDriver.onEdt;
import static com.zenbenex.StartDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The settings pages built on editable tables, on real components in the main window. The window names its pages
 * by hidden class names, so each test makes its page as that look-up does ({@link ExportPanel#createPanel}: the
 * page class's constructor with the main window) and shows it in the window.
 */
class TablesTest {

	private static JFrame frame;
	private static MainFrame main;
	private static ItemSink settings;
	private static String home;
	private static List<MessageDialog> shownAtClick = new ArrayList<>();

	@BeforeAll
	static void openMainWindow() throws Exception {
		home = System.setProperty("user.home", Files.createTempDirectory("tables").toString());
		settings = App.start().getItemSink();
		onEdt(() -> {
			frame = MainFrame.createFrame(settings);
			frame.setVisible(true);
			main = (MainFrame) frame.getContentPane();
			return null;
		});
	}

	@AfterAll
	static void closeMainWindow() throws Exception {
		System.setProperty("user.home", home);
		StartDriver.disposeWindows();
	}

	@Test
	void groupsPageAddsAGroupEditsItsAliasesAndKeepsThemInTheSettings() throws Exception {
		GroupEditorPanel page = show(GroupEditorPanel.class);
		BaseTable groups = GroupEditorPanel.getTableView(page);
		BaseTable aliases = GroupEditorPanel.aliasesOf(page);
		assertEquals(0, (int) onEdt(() -> groups.getTable().getRowCount()));
		assertFalse(onEdt(() -> aliases.getPrimaryButton().isEnabled()));

		// the add button's dialog lists the groups not yet in the list; OK adds the selected one
		click(groups.getPrimaryButton());
		MessageDialog picker = waitForDialog();
		onEdt(() -> {
			find(picker, JTable.class).setRowSelectionInterval(0, 0);
			return null;
		});
		click(picker.getOkButton());
		waitUntil(() -> !picker.isShowing());
		assertEquals(ConstantPair.PAIR_F, onEdt(() -> groups.getTable().getValueAt(0, 0)));

		// the new group has its default aliases (blank strings), shown when it is selected
		onEdt(() -> {
			groups.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		assertEquals(2, (int) onEdt(() -> aliases.getTable().getRowCount()));
		assertTrue(onEdt(() -> aliases.getPrimaryButton().isEnabled()));

		// remove both aliases
		onEdt(() -> {
			aliases.getTable().setRowSelectionInterval(0, 1);
			return null;
		});
		click(aliases.getSecondaryButton());
		waitUntil(() -> aliases.getTable().getRowCount() == 0);

		// the alias pattern is a hidden (blank) string: a name is refused, the blank alias is taken once
		MessageDialog refused = addValue(aliases, "cpp");
		assertEquals(0, (int) onEdt(() -> aliases.getTable().getRowCount()));
		onEdt(() -> {
			find(refused, JTextField.class).setText("");
			return null;
		});
		click(refused.getOkButton());
		waitUntil(() -> !refused.isShowing());
		assertEquals("", onEdt(() -> aliases.getTable().getValueAt(0, 0)));
		MessageDialog duplicate = addValue(aliases, "");
		// refused with the page's message, which ends with the group that holds the alias
		assertEquals("PAIR_F", onEdt(() -> duplicate.statusLabel.getText()));
		assertEquals(1, (int) onEdt(() -> aliases.getTable().getRowCount()));
		onEdt(() -> {
			duplicate.dispose();
			return null;
		});

		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("PAIR_F\n\n\n", settings.get(ConstantTable.GROUPS, null));
	}

	@Test
	void entriesPageEditsAnEntrysTypeWithTheDialogsComboAndKeepsTheEntries() throws Exception {
		// the page reads the mode with its blank key, which only the blank value holds; the blank entries are none
		SettingsPanel4 page = show(SettingsPanel4.class, ConstantTable.ENTRIES_KEY, "");
		BaseTable entries = SettingsPanel4.getTableHelper(page);
		JTable table = entries.getTable();
		assertFalse(onEdt(table::isEnabled));
		click(SettingsPanel4.getOptionCheckBox(page));
		waitUntil(table::isEnabled);
		onEdt(() -> {
			SettingsPanel4.getTableModel(page).addRow(new Object[] { "", 2 });
			SettingsPanel4.getTableModel(page).addRow(new Object[] { "x", 1 });
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		AbstractButton edit = onEdt(() -> (AbstractButton) entries.getButtonBar().getPanel().getComponent(1));
		click(edit);
		MessageDialog dialog = waitForDialog();
		onEdt(() -> {
			find(dialog, JComboBox.class).setSelectedItem(4);
			return null;
		});
		click(dialog.getOkButton());
		waitUntil(() -> !dialog.isShowing());
		assertEquals(4, onEdt(() -> table.getValueAt(0, 1)));

		// the name pattern is a hidden (blank) string: a named entry is refused
		onEdt(() -> {
			table.setRowSelectionInterval(1, 1);
			return null;
		});
		click(edit);
		MessageDialog refused = waitForDialog();
		click(refused.getOkButton());
		waitUntil(() -> !" ".equals(refused.statusLabel.getText()));
		assertTrue(onEdt(refused::isShowing));
		onEdt(() -> {
			refused.dispose();
			page.save();
			return null;
		});
		// a new entry's name is typed in (the add button's dialog, with a type given, as the default type is hidden)
		JDialog adding = onEdt(() -> RowEditorTable.showEditDialog((RowEditorTable) entries,
				SwingUtilities.getWindowAncestor(table), "", "", null, "3", null));
		assertTrue(onEdt(() -> find(adding, JTextField.class).isEditable()));
		onEdt(() -> {
			adding.dispose();
			return null;
		});
		// the entries are the last value put, and all keys are one: the named entry, its separator blank
		assertEquals("x1", settings.get(ConstantTable.ENTRIES_KEY, null));
		click(entries.getSecondaryButton());
		waitUntil(() -> table.getRowCount() == 1);
		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("", settings.get(ConstantTable.ENTRIES_KEY, null));
	}

	@Test
	void entriesPagesBuilderAddsThePalettesSeparators() throws Exception {
		SettingsPanel4 page = show(SettingsPanel4.class, ConstantTable.ENTRIES_KEY, "");
		assertInstanceOf(SeparatorUi.class, onEdt(() -> find(page, JSeparator.class).getUI()));
	}

	@Test
	void validatedTableRefusesAValueOutsideItsPatternAndAValueItHolds() throws Exception {
		ValidatedTable names = onEdt(() -> {
			ValidatedTable table = new ValidatedTable(null, new ReadOnlyTableModel(new Object[0][], " "),
					BaseTable.ADD_REMOVE, null, Pattern.compile("[a-z]+"));
			JFrame window = new JFrame();
			window.add(table);
			window.add(table.getButtonBar().getPanel(), BorderLayout.EAST);
			window.pack();
			window.setVisible(true);
			return table;
		});
		MessageDialog refused = addValue(names, "Name1");
		// the message around the pattern is hidden (blank)
		assertEquals("[a-z]+", onEdt(() -> refused.statusLabel.getText()));
		onEdt(() -> {
			refused.dispose();
			return null;
		});
		assertEquals(null, addValue(names, "name"));
		MessageDialog again = addValue(names, "name");
		assertTrue(onEdt(again::isShowing));
		assertEquals(1, (int) onEdt(() -> names.getTable().getRowCount()));
		onEdt(() -> {
			again.dispose();
			return null;
		});
	}

	@Test
	void recordsPageTakesValuesWhenItsCheckBoxIsOnAndAppliesEachChange() throws Exception {
		RecordTable page = show(RecordTable.class, ConstantTable.LIST_VALUES, "a");
		BaseTable values = (BaseTable) RecordTable.getDependentControl(page);
		assertEquals("a", onEdt(() -> values.getTable().getValueAt(0, 0)));
		assertFalse(onEdt(values::isEnabled));
		click(RecordTable.getToggle(page));
		waitUntil(values::isEnabled);

		// a value it holds is refused; a new one is added, and the change puts the page into the settings
		MessageDialog refused = addValue(values, "a");
		assertTrue(onEdt(refused::isShowing));
		onEdt(() -> {
			refused.dispose();
			return null;
		});
		assertEquals(null, addValue(values, "b"));
		assertEquals("a\nb", settings.get(ConstantTable.LIST_VALUES, null));
		onEdt(() -> {
			values.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		click(values.getSecondaryButton());
		waitUntil(() -> "b".equals(settings.get(ConstantTable.LIST_VALUES, null)));
	}

	@Test
	void rulesPageRefusesAPatternThatDoesNotCompileAndEditsARule() throws Exception {
		Owner page = show(Owner.class, ConstantTable.VALUES, "x\ty");
		BaseTable rules = Owner.getPanel(page);
		JTable table = rules.getTable();

		// the add dialog's OK waits for a name; a name that does not compile is refused
		click(rules.getPrimaryButton());
		MessageDialog dialog = waitForDialog();
		assertFalse(onEdt(dialog.getOkButton()::isEnabled));
		onEdt(() -> {
			find(dialog, JTextField.class).setText("a(");
			return null;
		});
		waitUntil(dialog.getOkButton()::isEnabled);
		click(dialog.getOkButton());
		waitUntil(() -> !" ".equals(dialog.statusLabel.getText()));
		assertEquals(1, (int) onEdt(table::getRowCount));
		onEdt(() -> {
			find(dialog, JTextField.class).setText("a+");
			return null;
		});
		click(dialog.getOkButton());
		waitUntil(() -> !dialog.isShowing());
		assertEquals("a+\t", onEdt(() -> table.getValueAt(1, 0).toString()));
		// a name that another rule has is refused
		MessageDialog taken = addValue(rules, "x");
		assertEquals(2, (int) onEdt(table::getRowCount));
		onEdt(() -> {
			taken.dispose();
			return null;
		});

		// the edit dialog holds the selected rule; OK changes it in place
		onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			return null;
		});
		click((AbstractButton) onEdt(() -> rules.getButtonBar().getPanel().getComponent(1)));
		MessageDialog edit = waitForDialog();
		onEdt(() -> {
			JTextField value = (JTextField) find(edit, JTextField.class).getParent().getComponent(3);
			assertEquals("y", value.getText());
			value.setText("z");
			return null;
		});
		click(edit.getOkButton());
		waitUntil(() -> !edit.isShowing());
		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("x\tz\na+\t", settings.get(ConstantTable.VALUES, null));
	}

	@Test
	void dataFilePageEditsAnOptionWithTheComboCellEditorAndKeepsItsValues() throws Exception {
		SettingsPanel page = show(SettingsPanel.class, ConstantTable.ENTRIES_KEY, "k\tv");
		assertFalse(onEdt(SettingsPanel.getPrimaryControl(page)::isEnabled));
		click(SettingsPanel.getToggle(page));
		waitUntil(SettingsPanel.getPrimaryControl(page)::isEnabled);
		assertTrue(onEdt(SettingsPanel.getSecondaryControl(page)::isEnabled));

		// a number option is picked in its cell's combo box
		JTable numbers = (JTable) onEdt(() -> find(page, TableScrollBorderRemover.class));
		onEdt(() -> {
			numbers.editCellAt(0, 1);
			// the combo box's choice ends the edit
			((JComboBox) numbers.getEditorComponent()).setSelectedItem("7");
			return null;
		});
		assertEquals("7", onEdt(() -> numbers.getValueAt(0, 1)));

		// the types' names are hidden (blank), so choosing another type stays at the first: its options are shown
		onEdt(() -> {
			SettingsPanel.getTypeCombo(page).setSelectedIndex(1);
			return null;
		});
		assertEquals(0, (int) onEdt(SettingsPanel.getTypeCombo(page)::getSelectedIndex));
		assertEquals(7, onEdt(() -> SettingsPanel.getOptions(page)[0].numbers[0]));
		assertEquals("7", onEdt(() -> numbers.getValueAt(0, 1)));

		// the names' pattern is a hidden (blank) string: a name is refused; the kept row is removed
		BaseTable values = (BaseTable) onEdt(() -> find(page, ValueEditor.class));
		assertEquals("v", onEdt(() -> values.getTable().getValueAt(0, 1)));
		MessageDialog refused = addValue(values, "n");
		assertTrue(onEdt(refused::isShowing));
		onEdt(() -> {
			refused.dispose();
			values.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		click(values.getSecondaryButton());
		waitUntil(() -> values.getTable().getRowCount() == 0);
		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("", settings.get(ConstantTable.ENTRIES_KEY, null));
	}

	@Test
	void optionsTableTurnsTheEntryRowOnPicksAValueInItsComboBoxAndAppliesEachChange() throws Exception {
		TableOwner page = show(TableOwner.class, ConstantTable.SWITCH_OPTION, "");
		JTable table = TableOwner.getTableView(page).getTable();
		JButton choose = buttons(page).get(0);
		assertFalse(onEdt(() -> table.isCellEditable(1, 2)));

		// the placeholder row's check box, edited in its cell, turns the entry row's cells on
		onEdt(() -> {
			table.changeSelection(0, 2, false, false);
			table.editCellAt(0, 2);
			return null;
		});
		onEdt(() -> {
			((JCheckBox) table.getEditorComponent()).setSelected(true);
			table.getCellEditor().stopCellEditing();
			return null;
		});
		assertTrue(onEdt(() -> table.isCellEditable(1, 2)));
		assertTrue(onEdt(choose::isEnabled));

		// the entry row's value is picked in its cell's combo box; the space key switches its check box
		onEdt(() -> {
			table.changeSelection(1, 1, false, false);
			table.editCellAt(1, 1);
			((JComboBox) table.getEditorComponent()).setSelectedItem(PatternFlag.ONE);
			table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_SPACE, ' '));
			return null;
		});
		assertEquals(PatternFlag.ONE, onEdt(() -> table.getValueAt(1, 1)));
		// each change applied the page: the options are the last value it puts
		assertEquals("1:true,1:true,:false", settings.get(ConstantTable.SWITCH_OPTION, null));

		// the special row has no value: no edit of it, and no choice of the first value
		onEdt(() -> {
			table.changeSelection(2, 1, false, false);
			return null;
		});
		assertFalse(onEdt(choose::isEnabled));
		assertFalse(onEdt(() -> table.isCellEditable(2, 1)));
	}

	@Test
	void pathsAndValuesPageEditsThePathsChoosesOneAndSetsTheValuesByItsDialogs() throws Exception {
		TableOwner page = show(TableOwner.class, ConstantTable.PATH_KEY, "");
		List<JButton> buttons = buttons(page);
		JTextField first = TableOwner.textFieldOf(page);

		// the paths dialog's table keeps a path with forward slashes; its OK puts the paths back into the page
		click(buttons.get(3));
		MessageDialog paths = waitForDialog();
		BaseTable table = onEdt(() -> find(paths, BaseTable.class));
		assertEquals(null, addValue(table, "a\\b"));
		assertEquals("a/b", onEdt(() -> table.getTable().getValueAt(0, 0)));
		click(paths.getOkButton());
		waitUntil(() -> !paths.isShowing());

		// the choice of the first value lists the paths put back; a double click takes one
		onEdt(() -> {
			TableOwner.getTableView(page).getTable().changeSelection(0, 1, false, false);
			return null;
		});
		click(buttons.get(0));
		MessageDialog chooser = waitForDialog();
		onEdt(() -> {
			JTable list = find(chooser, JTable.class);
			list.setRowSelectionInterval(0, 0);
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
			return null;
		});
		waitUntil(() -> "a/b".equals(first.getText()));

		// the search dialog refuses a pattern that does not compile and puts one that does into the first value
		click(buttons.get(1));
		MessageDialog search = waitForDialog();
		JTextField pattern = onEdt(() -> find(search, JTextField.class));
		type(pattern, "(");
		click(search.getOkButton());
		waitUntil(() -> !" ".equals(search.statusLabel.getText()));
		type(pattern, "b+)");
		click(search.getOkButton());
		waitUntil(() -> "(b+)".equals(first.getText()));

		// the input dialog's mode names are hidden (blank): it stays at the first value, which it sets
		click(buttons.get(2));
		MessageDialog input = waitForDialog();
		onEdt(() -> {
			find(input, DropDelegateHost.class).setText("x ");
			return null;
		});
		click(input.getOkButton());
		waitUntil(() -> "x".equals(first.getText()));
	}

	@Test
	void aCheckBoxTurnsOnAPagesPartsItsSaveButtonWaitsForAnOutputAndItsResetTakesTheFirstMode() throws Exception {
		OptionsPanel3 page = show(OptionsPanel3.class, ConstantTable.VALUES, "in\n\nlabel");
		JTextField output = OptionsPanel3.getOutputField(page);
		JButton save = OptionsPanel3.getSaveButton(page);
		assertEquals("label", onEdt(() -> OptionsPanel3.getLabelField(page).getText()));
		assertFalse(onEdt(() -> output.isEnabled() || save.isEnabled()));
		click(OptionsPanel3.getEnableCheckBox(page));
		waitUntil(() -> output.isEnabled() && OptionsPanel3.getModeBox(page).isEnabled());
		// the save button waits for an output name, which the field's Enter key tells
		assertFalse(onEdt(save::isEnabled));
		onEdt(() -> {
			output.setText("out");
			output.postActionEvent();
			return null;
		});
		assertTrue(onEdt(save::isEnabled));
		// the boxes' names are blank: the test gives the mode box another, which the reset button takes back
		JComboBox modes = OptionsPanel3.getModeBox(page);
		onEdt(() -> {
			modes.addItem("other");
			modes.setSelectedItem("other");
			return null;
		});
		click(OptionsPanel3.getResetButton(page));
		waitUntil(() -> modes.getSelectedIndex() == 0);
		click(OptionsPanel3.getEnableCheckBox(page));
		waitUntil(() -> !save.isEnabled() && !OptionsPanel3.getPathField(page).isEnabled());
		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("in\nout\nlabel\n\n\n", settings.get(ConstantTable.VALUES, null));
	}

	@Test
	void aPagesCheckBoxTurnsOnItsFieldsAndItsToggleTurnsOnTwoValuesAndAppliesThePage() throws Exception {
		OptionsPanel4 page = show(OptionsPanel4.class, ConstantTable.VALUES, "a\nb\nc\nfirst\nsecond");
		JTextField fieldB = OptionsPanel4.getFieldB(page);
		JTextField first = OptionsPanel4.getFirstControl(page);
		assertEquals("first", onEdt(first::getText));
		assertFalse(onEdt(() -> fieldB.isEnabled() || first.isEnabled()));
		click(OptionsPanel4.getEnableBox(page));
		waitUntil(() -> fieldB.isEnabled() && OptionsPanel4.getBrowseButton(page).isEnabled());
		assertFalse(onEdt(first::isEnabled));
		// the toggle turns on the two values and applies the page at once
		onEdt(() -> {
			first.setText("one");
			return null;
		});
		click(OptionsPanel4.getToggle(page));
		waitUntil(() -> first.isEnabled() && OptionsPanel4.getSecondControl(page).isEnabled());
		waitUntil(() -> "a\nb\nc\none\nsecond".equals(settings.get(ConstantTable.VALUES, null)));
	}

	@Test
	void aValuesPageTakesTheEditsOfItsDialogAtOnceAndTheDialogsSecondButtonPutsThemBack() throws Exception {
		OptionsPanel5 page = show(OptionsPanel5.class, ConstantTable.VALUES, "1\n2\n3\n4");
		JTable table = find(page, JTable.class);
		assertEquals("3", onEdt(() -> table.getValueAt(2, 1)));
		click(buttons(page).get(0));
		MessageDialog dialog = waitForDialog();
		JTable values = find(dialog, JTable.class);
		assertFalse(onEdt(() -> values.isCellEditable(0, 0)));
		onEdt(() -> {
			values.setValueAt("three", 2, 1);
			return null;
		});
		// the page takes the edit, keeps the icons of its rows and is applied
		assertEquals("three", onEdt(() -> table.getValueAt(2, 1)));
		assertTrue(onEdt(() -> table.getCellRenderer(0, 0) instanceof OptionIconCellRenderer));
		assertEquals("1\n2\nthree\n4", settings.get(ConstantTable.VALUES, null));
		click((JButton) onEdt(() -> dialog.getOkButton().getParent().getComponent(1)));
		waitUntil(() -> !dialog.isShowing());
		assertEquals("3", onEdt(() -> table.getValueAt(2, 1)));
		assertTrue(onEdt(() -> table.getCellRenderer(0, 0) instanceof OptionIconCellRenderer));
		assertEquals("1\n2\n3\n4", settings.get(ConstantTable.VALUES, null));
		// OK keeps the edits
		click(buttons(page).get(0));
		MessageDialog again = waitForDialog();
		onEdt(() -> {
			find(again, JTable.class).setValueAt("four", 3, 1);
			return null;
		});
		click(again.getOkButton());
		waitUntil(() -> !again.isShowing());
		assertEquals("1\n2\n3\nfour", settings.get(ConstantTable.VALUES, null));
	}

	@Test
	void anOptionsPageSwitchesItsLayoutShowsTheRowChosenAndItsModeBoxSetsTheToggles() throws Exception {
		OptionPanel page = show(OptionPanel.class, ConstantTable.VALUES, "false\tdetail\t\tfalse\tfalse\tfalse\ttrue\ntrue\tfalse\tfalse\tfalse\tfalse\tone\t\t");
		JComboBox selector = OptionPanel.getSelector(page);
		AbstractButton toggle = OptionPanel.getFirstToggle(page);
		// off: the selector shows, with row 0's values
		assertTrue(onEdt(() -> selector.getParent() == page && OptionPanel.getFirstOption(page).getParent() == null));
		assertTrue(onEdt(toggle::isSelected));
		assertEquals("one", onEdt(() -> OptionPanel.getFirstTextCombo(page).getSelectedItem()));
		// the rows' names are blank: the test gives the selector another; its row has no values yet
		onEdt(() -> {
			selector.addItem("row 3");
			selector.setSelectedItem("row 3");
			return null;
		});
		assertFalse(onEdt(toggle::isSelected));
		click(toggle);
		waitUntil(() -> settings.get(ConstantTable.VALUES, "").contains("\ntrue\tfalse\tfalse\tfalse\tfalse\t\t\t\n"));
		// on: the four options in place of the selector, and the common row
		click(OptionPanel.getModeCheckBox(page));
		waitUntil(() -> selector.getParent() == null && OptionPanel.getFourthOption(page).getParent() == page);
		assertEquals("detail", onEdt(() -> ((JTextField) OptionPanel.getDetailField(page)).getText()));
		assertFalse(onEdt(toggle::isSelected));
		// the modes' names are blank, so every mode is the first: two toggles on, the text boxes blank
		onEdt(() -> {
			OptionPanel.getModeCombo(page).setSelectedIndex(1);
			return null;
		});
		assertTrue(onEdt(() -> toggle.isSelected() && OptionPanel.getSecondToggle(page).isSelected()));
		String kept = settings.get(ConstantTable.VALUES, "");
		assertTrue(kept.startsWith("true\tdetail\t"), kept);
		assertTrue(kept.endsWith("\ntrue\ttrue\tfalse\tfalse\tfalse\t\t\t"), kept);
		// showing a row's values changed no other row
		assertTrue(kept.contains("\ntrue\tfalse\tfalse\tfalse\tfalse\tone\t\t\n"), kept);
	}

	@Test
	void theValuesPageShowsItsTableWhenAskedAndItsEditButtonChangesAValue() throws Exception {
		String before = settings.get(ConstantTable.SHOW_STACK_TRACE, null);
		Catalog page = show(Catalog.class, ConstantTable.SHOW_STACK_TRACE, "old");
		BaseTable table = Catalog.getCatalogPanel(page);
		// the table is made to show when the values button is first pressed, and hides with it
		assertFalse(onEdt(table::isShowing));
		click(Catalog.getToggleButton(page));
		waitUntil(table::isShowing);
		click(Catalog.getToggleButton(page));
		waitUntil(() -> !table.isShowing());
		click(Catalog.getToggleButton(page));
		waitUntil(table::isShowing);
		// the check box enables it
		assertFalse(onEdt(table.getTable()::isEnabled));
		click(Catalog.getToggle(page));
		waitUntil(table.getTable()::isEnabled);

		// the settings hold one value, under the one (blank) key: its dialog changes it, save() keeps it
		assertEquals("old", onEdt(() -> table.getTable().getValueAt(0, 1).toString()));
		onEdt(() -> {
			table.getTable().setRowSelectionInterval(0, 0);
			return null;
		});
		click(buttons(table.getButtonBar().getPanel()).get(0));
		MessageDialog dialog = waitForDialog();
		type(find(dialog, JTextField.class), "new");
		click(dialog.getOkButton());
		waitUntil(() -> "new".equals(table.getTable().getValueAt(0, 1).toString()));
		onEdt(() -> {
			page.save();
			return null;
		});
		assertEquals("new", settings.get(ConstantTable.SHOW_STACK_TRACE, null));
		settings.put(ConstantTable.SHOW_STACK_TRACE, before);
	}

	@Test
	void theLevelsPageGivesTheLevelUnderThePointerToTheSelectedOptionAndItsBoxesEnableEachOther() throws Exception {
		String before = settings.get(ConstantTable.SHOW_STACK_TRACE, null);
		// the levels are read by their hidden (blank) names: a page over another value stops at the first option
		settings.put(ConstantTable.SHOW_STACK_TRACE, "false");
		assertEquals("false", assertThrows(InvocationTargetException.class, () -> show(LabelProvider2.class)).getCause()
				.getMessage());
		settings.put(ConstantTable.SHOW_STACK_TRACE, "");
		LabelProvider2 page = show(LabelProvider2.class);
		TreeSource view = LabelProvider2.getView(page);
		JTextComponent preview = Controller.getTextComponent(MainFrame.controllerOf(main));
		// the group and its four options
		assertEquals(5, (int) onEdt(view::getRowCount));
		LabeledTreeNode option = onEdt(() -> (LabeledTreeNode) view.getTree().getPathForRow(1).getLastPathComponent());
		onEdt(() -> {
			preview.setText("class A{}");
			view.setRowSelectionInterval(1, 1);
			view.paintImmediately(view.getBounds());
			view.editCellAt(1, 1);
			JComboBox combo = (JComboBox) view.getEditorComponent();
			combo.showPopup();
			((ComboPopup) combo.getAccessibleContext().getAccessibleChild(0)).getList().setSelectedIndex(5);
			assertEquals(ModifierFlags.BIT_32_FLAG, option.getUserObject());
			combo.hidePopup();
			return null;
		});
		// selecting the option's row put its sample (blank: the text stays) into the preview, formatted again
		String formatted = Dispatch.format(new ScriptParser(), "class A{}", settings.getValues());
		waitUntil(() -> preview.getText().equals(formatted));

		JCheckBox[] boxes = { LabelProvider2.getTriggerComponent(page), LabelProvider2.getFirstBox(page),
				LabelProvider2.getSecondBox(page) };
		assertFalse(onEdt(() -> boxes[1].isEnabled() || boxes[2].isEnabled()));
		onEdt(() -> {
			boxes[0].doClick();
			assertTrue(boxes[1].isEnabled() && boxes[2].isEnabled());
			boxes[2].doClick();
			assertFalse(boxes[1].isEnabled());
			return null;
		});
		settings.put(ConstantTable.SHOW_STACK_TRACE, before);
	}

	@Test
	void aLevelClickedInTheLevelsPagesOpenListIsTheOptionsAndTheEditEnds() throws Exception {
		String before = settings.get(ConstantTable.SHOW_STACK_TRACE, null);
		TreeSource view = LabelProvider2.getView(show(LabelProvider2.class, ConstantTable.SHOW_STACK_TRACE, ""));
		LabeledTreeNode option = onEdt(() -> (LabeledTreeNode) view.getTree().getPathForRow(1).getLastPathComponent());
		onEdt(() -> {
			view.setRowSelectionInterval(1, 1);
			view.paintImmediately(view.getBounds());
			view.editCellAt(1, 1);
			JComboBox combo = (JComboBox) view.getEditorComponent();
			combo.showPopup();
			JList list = ((ComboPopup) combo.getAccessibleContext().getAccessibleChild(0)).getList();
			Rectangle cell = list.getCellBounds(5, 5);
			// the pointer comes over the level, presses and lets go
			for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				list.dispatchEvent(new MouseEvent(list, id, 0, 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
		assertEquals(ModifierFlags.BIT_32_FLAG, option.getUserObject());
		assertFalse(onEdt(view::isEditing));
		settings.put(ConstantTable.SHOW_STACK_TRACE, before);
	}

	@Test
	void theTypePageShowsThePartOfItsTypeWhoseButtonFillsItFromTheOtherTypeOfItsKind() throws Exception {
		String before = settings.get(ConstantTable.SHOW_STACK_TRACE, null);
		PreferencesDialog page = show(PreferencesDialog.class);
		JComboBox types = PreferencesDialog.getTypeCombo(page);
		JButton fill = page.buttonFor(types);
		JComponent[] parts = PreferencesDialog.getCardPanels(page);
		assertFalse(onEdt(fill::isShowing));
		// the types' names are hidden (blank), all equal: the box stays at the first type whichever is chosen
		choose(types, 1);
		assertEquals(0, (int) onEdt(types::getSelectedIndex));
		assertFalse(onEdt(() -> parts[1].isShowing() || fill.isShowing()));
		// with names of its own (as the test gives them), the types 1 and 2 show an editor: the button fills the one
		// shown from the other's text
		onEdt(() -> {
			types.setModel(new DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5", "6", "7" }));
			return null;
		});
		choose(types, 1);
		assertTrue(onEdt(() -> parts[1].isShowing() && fill.isShowing()));
		onEdt(() -> {
			EditorPanel.getEditor((EditorPanel) parts[1]).setText("text of 1");
			return null;
		});
		choose(types, 2);
		click(fill);
		waitUntil(() -> EditorPanel.getEditor((EditorPanel) parts[2]).getText().equals("text of 1"));
		// the types 6 and 7 show four pattern fields
		PatternSettingsPanel six = (PatternSettingsPanel) parts[6];
		PatternSettingsPanel seven = (PatternSettingsPanel) parts[7];
		choose(types, 6);
		onEdt(() -> {
			six.thirdPattern.setText("a*");
			return null;
		});
		choose(types, 7);
		assertTrue(onEdt(() -> seven.isShowing() && fill.isShowing()));
		click(fill);
		waitUntil(() -> seven.thirdPattern.getText().equals("a*"));
		// the patterns the fields must match are hidden (blank): a field with text is refused, blank ones are kept
		assertThrows(ValidationException2.class, () -> onEdt(() -> {
			page.save();
			return null;
		}));
		onEdt(() -> {
			for (DropDelegateHost field : new DropDelegateHost[] { seven.firstPattern, seven.secondPattern,
					seven.thirdPattern, seven.fourthPattern }) {
				field.setText("");
			}
			page.save();
			return null;
		});
		assertEquals("7", settings.get(ConstantTable.SHOW_STACK_TRACE, null));
		choose(types, 0);
		assertFalse(onEdt(fill::isShowing));
		settings.put(ConstantTable.SHOW_STACK_TRACE, before);
	}

	@Test
	void theKindsPageOpensTheSelectedKindsEditorWhoseOkKeepsTheCheckedValues() throws Exception {
		ClickHandler page = show(ClickHandler.class);
		MovableRowTable part = find(page, MovableRowTable.class);
		JButton edit = buttons(part).get(0);
		assertEquals(8, (int) onEdt(part.table::getRowCount));
		// the options' kind: its editor has a check box for each constant of OptionType, one as their names are blank
		onEdt(() -> {
			part.table.setRowSelectionInterval(7, 7);
			return null;
		});
		click(edit);
		MessageDialog editor = waitForDialog();
		JCheckBox box = find(editor, JCheckBox.class);
		assertFalse(onEdt(box::isSelected));
		onEdt(() -> {
			box.doClick();
			return null;
		});
		click(editor.getOkButton());
		waitUntil(() -> ClickHandler.options(page).size() == 1);
		waitUntil(() -> ClickHandler.options(page).toString().equals(part.table.getValueAt(7, 1)));
		// a kind whose value class has no constants in the first commit: its editor lists none
		onEdt(() -> {
			part.table.setRowSelectionInterval(2, 2);
			return null;
		});
		click(edit);
		MessageDialog empty = waitForDialog();
		assertEquals(null, find(empty, JCheckBox.class));
		onEdt(() -> {
			empty.dispose();
			return null;
		});
	}

	/**
	 * Clicks the table's add button, types the value into its dialog and clicks OK.
	 *
	 * @return the dialog if it stayed open with a message, else null
	 */
	private static MessageDialog addValue(BaseTable table, String value) throws Exception {
		click(table.getPrimaryButton());
		MessageDialog dialog = waitForDialog();
		onEdt(() -> {
			find(dialog, JTextField.class).setText(value);
			return null;
		});
		click(dialog.getOkButton());
		waitUntil(() -> !dialog.isShowing() || !" ".equals(dialog.statusLabel.getText()));
		return onEdt(() -> dialog.isShowing() ? dialog : null);
	}

	/** Makes the page as the main window's look-up does and shows it in the window. */
	private static void choose(JComboBox box, int index) throws Exception {
		onEdt(() -> {
			box.setSelectedIndex(index);
			box.getParent().validate();
			return null;
		});
	}

	private static <T extends AbstractEditorPanel> T show(Class<T> type) throws Exception {
		return show(type, null, null);
	}

	/**
	 * Shows a new page, the settings' value put in on the event thread just before: an apply that the last test left
	 * on the queue saves its page first (the hidden keys are all one key).
	 */
	private static <T extends AbstractEditorPanel> T show(Class<T> type, InternedString key, String value)
			throws Exception {
		return onEdt(() -> {
			if (key != null) {
				settings.put(key, value);
			}
			T page = type.getDeclaredConstructor(MainFrame.class).newInstance(main);
			ExportPanel pages = MainFrame.modelOf(main);
			pages.showPanel(page);
			pages.updateView();
			return page;
		});
	}

	private static void click(AbstractButton button) throws Exception {
		shownAtClick = onEdt(TablesTest::showingDialogs);
		SwingUtilities.invokeLater(button::doClick);
	}

	/** The newest dialog that shows and did not show at the last click. */
	private static MessageDialog waitForDialog() throws Exception {
		return waitFor(() -> {
			List<MessageDialog> showing = showingDialogs();
			showing.removeAll(shownAtClick);
			return showing.isEmpty() ? null : showing.get(showing.size() - 1);
		});
	}

	private static List<MessageDialog> showingDialogs() {
		List<MessageDialog> showing = new ArrayList<>();
		for (Window window : Window.getWindows()) {
			if (window instanceof MessageDialog && window.isShowing()) {
				showing.add((MessageDialog) window);
			}
		}
		return showing;
	}

	/** The buttons that the page holds itself, in their order. */
	private static List<JButton> buttons(Container page) throws Exception {
		return onEdt(() -> {
			List<JButton> buttons = new ArrayList<>();
			for (Component child : page.getComponents()) {
				if (child instanceof JButton) {
					buttons.add((JButton) child);
				}
			}
			return buttons;
		});
	}

	/** Types the text at the end of the field, a key at a time. */
	private static void type(JTextField field, String text) throws Exception {
		onEdt(() -> {
			for (char key : text.toCharArray()) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
			}
			return null;
		});
	}

	private static void waitUntil(Callable<Boolean> probe) throws Exception {
		waitFor(() -> probe.call() ? Boolean.TRUE : null);
	}
}
