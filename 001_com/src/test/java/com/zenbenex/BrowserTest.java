package com.zenbenex;

import static com.zenbenex.StartDriver.disposeWindows;
import static com.zenbenex.StartDriver.onEdt;
import static com.zenbenex.StartDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.core.Tracer;

/**
 * The tree tables (SettingsPanel3's, the record browser's, TableModelHandler's page) and the record browser on the
 * record store, on real Swing components.
 */
class BrowserTest {

	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception {
		if (App.getInstance() == null) {
			App.start();
		}
	}

	@AfterEach
	void close() throws Exception {
		disposeWindows();
	}

	@Test
	void theDemoFrameStopsWhereTheSettingsStringMeetsAModeName() throws Exception {
		// the codec's mode names are hidden (blank): the panel stops as it takes its values, before the frame shows
		IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
				() -> SettingsPanel3.main(new String[0]));
		assertEquals("INFO", stop.getMessage());
		assertFalse(Arrays.stream(Frame.getFrames()).anyMatch(Frame::isShowing));
	}

	@Test
	void settingsPanel3sTreeTableCollapsesExpandsAndEditsModesWithItsComboBox() throws Exception {
		TreeSource table = onEdt(() -> {
			SettingsPanel3 panel = new SettingsPanel3();
			assertThrows(IllegalArgumentException.class, panel::buildPanel);
			Field field = SettingsPanel3.class.getDeclaredField("table");
			field.setAccessible(true);
			return show((TreeSource) field.get(panel));
		});
		assertEquals(8, (int) onEdt(table::getRowCount));
		onEdt(() -> clickHandle(table, 0));
		assertEquals(1, (int) onEdt(table::getRowCount));
		onEdt(() -> clickHandle(table, 0));
		assertEquals(8, (int) onEdt(table::getRowCount));

		// a mode chosen for one option: the root shows none, as the options differ
		onEdt(() -> choose(table, 1, 2));
		assertEquals(Tracer.REVERSE, OptionKind.TYPE_ONE.getMode());
		assertNull(onEdt(() -> table.getValueAt(0, 2)));
		// chosen for the root, it goes to every option, and the root shows it
		onEdt(() -> choose(table, 0, 3));
		assertEquals(DisplayOption.UNIQUE, onEdt(() -> table.getValueAt(0, 2)));
		assertEquals(Tracer.UNIQUE, OptionKind.TYPE_SEVEN.getMode());

		// a combo box's list closed without a choice ends the edit
		onEdt(() -> {
			table.editCellAt(2, 2);
			JComboBox combo = (JComboBox) table.getEditorComponent();
			combo.showPopup();
			combo.hidePopup();
			return null;
		});
		assertFalse(onEdt(table::isEditing));
	}

	@Test
	void theRecordBrowserSavesANameListsTheStoreOpensAndRemovesRecords() throws Exception {
		File file = new File(dir, "records");
		Store store = open(file);
		RecordTreePanel panel = onEdt(() -> browser(store));
		// save name: the dialog keeps the settings in effect under the name typed, and the new record is selected
		assertFalse(save(panel, "first", "the first one").isShowing());
		JTable table = RecordTreePanel.tableOf(panel).getTable();
		assertEquals("first", onEdt(() -> table.getValueAt(table.getSelectedRow(), 0).toString()));
		// a name taken: the dialog says so and stays
		assertTrue(save(panel, "first", "again").isShowing());
		onEdt(() -> RecordTreePanel.selectionModelOf(panel).createItem("second", "in a folder", "folder"));
		store.close();
		disposeWindows();

		// the store read again: the records under their folders
		Store reopened = open(file);
		RecordTreePanel again = onEdt(() -> browser(reopened));
		ControllerContext context = RecordTreePanel.tableOf(again);
		JTable rows = context.getTable();
		onEdt(() -> clickHandle((TreeSource) rows, 1));
		assertEquals("[first, folder, second]", onEdt(() -> names(rows)));
		// a selection of several rows: each row's record with its children
		onEdt(() -> {
			rows.setRowSelectionInterval(0, 1);
			return null;
		});
		assertEquals("[first, second, folder]", onEdt(() -> RecordTreePanel.collectSelectionOf(again, false, true).toString()));

		// a record: remove, edit and the primary button are enabled (the settings in effect are not the record's)
		App.getInstance().getItemSink().put(ConstantTable.SHOW_STACK_TRACE, "changed");
		onEdt(() -> click(rows, 0, 1));
		assertEquals("[true, true, true]", onEdt(() -> enabled(again, context)));
		// open it: its settings take effect; selected again, its primary button is off
		run(() -> button(again, OpenAction.class).doClick());
		waitFor(() -> "changed".equals(App.getInstance().getItemSink().get(ConstantTable.SHOW_STACK_TRACE, null)) ? null : "");
		// a folder: edit only
		onEdt(() -> click(rows, 1, 1));
		assertEquals("[false, true, false]", onEdt(() -> enabled(again, context)));
		onEdt(() -> click(rows, 0, 1));
		assertEquals("[true, true, false]", onEdt(() -> enabled(again, context)));
		// edit: a dialog lists the record's values
		run(() -> button(again, ListDialogAction.class).doClick());
		MessageDialog list = waitFor(() -> dialog(ValueTable.class));
		ValueTable values = find(list, ValueTable.class);
		assertEquals(App.getInstance().getItemSink().toMap().size(),
				(int) onEdt(() -> ((JTable) values.getViewport().getView()).getRowCount()));
		run(() -> option(list).doClick());

		// remove the record in the folder: the folder, empty, goes with it
		onEdt(() -> click(rows, 2, 1));
		run(() -> button(again, RecordRemoveAction.class).doClick());
		waitFor(() -> rows.getRowCount() == 1 ? "" : null);
		// the primary button asks, then removes the selection
		App.getInstance().getItemSink().put(ConstantTable.SHOW_STACK_TRACE, "changed");
		onEdt(() -> click(rows, 0, 1));
		run(() -> context.getPrimaryButton().doClick());
		MessageDialog ask = waitFor(() -> dialog(null));
		run(() -> option(ask).doClick());
		waitFor(() -> rows.getRowCount() == 0 ? "" : null);
		reopened.close();
		assertEquals(-1, new Model(open(file)).indexOf("first"));

		// browse: another store file, chosen in the file chooser, and its records show
		File other = new File(dir, "other");
		Store written = open(other);
		new TreeSelector(new Model(written)).createItem("elsewhere", "", null);
		written.close();
		run(() -> button(again, BrowseAction.class).doClick());
		HistoryFileChooser chooser = StartDriver.showing(HistoryFileChooser.class);
		run(() -> {
			chooser.rememberSelection(other.getPath());
			chooser.getOkButton().doClick();
		});
		assertEquals("[elsewhere]", waitFor(() -> rows.getRowCount() == 1 ? names(rows) : null));
	}

	@Test
	void aRecordsTooltipIsItsDescriptionAndName() throws Exception {
		Store store = open(new File(dir, "tips"));
		RecordTreePanel panel = onEdt(() -> browser(store));
		save(panel, "name", "what it is");
		JTable table = RecordTreePanel.tableOf(panel).getTable();
		MouseEvent onRow = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false);
		assertEquals("what it isname]", onEdt(() -> table.getToolTipText(onRow)));
		MouseEvent below = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 1, 500, 0, false);
		assertNull(onEdt(() -> table.getToolTipText(below)));
		// a folder (first in the order of names) has no description: its name
		onEdt(() -> RecordTreePanel.selectionModelOf(panel).createItem("in", "", "a folder"));
		assertEquals("a folder]", onEdt(() -> table.getToolTipText(onRow)));
		store.close();
	}

	@Test
	void theModesPageShowsAModeUnderThePointerAndKeepsItWhenTheListCloses() throws Exception {
		TreeItem root = new TreeItem("root", ConstantTable.SHOW_STACK_TRACE, ConnectionMode.PRIMARY_MODE, "the root");
		TreeItem same = new TreeItem("same", ConstantTable.SHOW_STACK_TRACE, ConnectionMode.PRIMARY_MODE, "");
		TreeItem other = new TreeItem("other", ConstantTable.SHOW_STACK_TRACE, ConnectionMode.THIRD_MODE, "");
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(root);
		node.add(new DefaultMutableTreeNode(same));
		node.add(new DefaultMutableTreeNode(other));
		TableModelHandler page = onEdt(() -> show(new TableModelHandler(node)));
		TreeSource table = TableModelHandler.getTree(page);
		ItemSink settings = App.getInstance().getItemSink();
		settings.put(ConstantTable.SHOW_STACK_TRACE, "before");

		// the root's list open: the mode under the pointer goes to the root and its items at once
		JList list = onEdt(() -> {
			select(table, 0);
			table.paintImmediately(table.getBounds());
			table.editCellAt(0, 1);
			JComboBox combo = (JComboBox) table.getEditorComponent();
			combo.showPopup();
			ComboPopup popup = (ComboPopup) combo.getAccessibleContext().getAccessibleChild(0); // the popup, as ComboPopupListener2 finds it
			popup.getList().setSelectedIndex(1);
			return popup.getList();
		});
		assertEquals("[" + ConnectionMode.SECONDARY_MODE + "]", Arrays.asList(root.getHandler(), same.getHandler(),
				other.getHandler()).stream().distinct().toList().toString());
		assertEquals("before", settings.get(ConstantTable.SHOW_STACK_TRACE, null));
		// chosen, the list closes and the mode goes to the settings
		run(() -> {
			JComboBox combo = (JComboBox) table.getEditorComponent();
			combo.setSelectedIndex(list.getSelectedIndex());
			combo.hidePopup();
		});
		assertEquals(ConnectionMode.SECONDARY_MODE.value(), settings.get(ConstantTable.SHOW_STACK_TRACE, null));
		assertEquals("the root", onEdt(() -> new TreeLabelResolver(page).getToolTipText(table,
				new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false))));

		// the toggle enables the input box, and the output box while the input box is off; the dependent box the other way
		JCheckBox[] boxes = { TableModelHandler.getToggle(page), TableModelHandler.getInput(page),
				TableModelHandler.getOutput(page), TableModelHandler.getDependentBox(page) };
		run(() -> boxes[0].doClick());
		assertEquals("[true, true, false]", onEdt(() -> states(boxes)));
		run(() -> boxes[1].doClick());
		assertEquals("[true, false, false]", onEdt(() -> states(boxes)));

		// a root without items takes its mode as well
		TreeItem alone = new TreeItem("alone", ConstantTable.SHOW_STACK_TRACE, ConnectionMode.PRIMARY_MODE, "");
		TreeSource single = TableModelHandler.getTree(onEdt(() -> show(new TableModelHandler(new DefaultMutableTreeNode(alone)))));
		run(() -> single.setValueAt(ConnectionMode.THIRD_MODE, 0, 1));
		assertEquals(ConnectionMode.THIRD_MODE, alone.getHandler());
	}

	private static void run(Runnable task) throws Exception {
		onEdt(() -> {
			task.run();
			return null;
		});
	}

	private static String states(JCheckBox[] boxes) {
		return Arrays.asList(boxes[1].isEnabled(), boxes[2].isEnabled(), boxes[3].isEnabled()).toString();
	}

	private static <T extends Component> T show(T component) {
		JFrame frame = new JFrame();
		frame.add(component instanceof JTable ? new JScrollPane(component) : component);
		frame.setSize(500, 400);
		frame.setVisible(true);
		frame.validate();
		return component;
	}

	private static Store open(File file) throws Exception {
		return new StoreOpener().open(file.getPath(), new Properties());
	}

	/**
	 * A record browser in a window; its table in a window of its own, as the browser's layout, by hidden (blank)
	 * column specs, gives the table no width.
	 */
	private static RecordTreePanel browser(Store store) {
		RecordTreePanel panel = show(new RecordTreePanel(new PanelOptions(store, true)));
		show(RecordTreePanel.tableOf(panel));
		return panel;
	}

	/** Presses the expand control of the row's node. */
	private static Object clickHandle(TreeSource table, int row) {
		JTree tree = table.getTree();
		Rectangle bounds = tree.getRowBounds(row);
		int x = bounds.x - ((BasicTreeUI) tree.getUI()).getRightChildIndent();
		press(table, x, bounds.y + bounds.height / 2);
		return null;
	}

	private static Object choose(TreeSource table, int row, int index) {
		table.editCellAt(row, 2);
		((JComboBox) table.getEditorComponent()).setSelectedIndex(index);
		return null;
	}

	private static Object select(JTable table, int row) {
		table.setRowSelectionInterval(row, row);
		return null;
	}

	/** Presses the row's tree cell, at the x from the start of the row's text. */
	private static Object click(JTable table, int row, int x) {
		Rectangle bounds = ((TreeSource) table).getTree().getRowBounds(row);
		press(table, bounds.x + x, bounds.y + bounds.height / 2);
		return null;
	}

	/** A press and release of the left button at the point. */
	private static void press(JTable table, int x, int y) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
			table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
					id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false, MouseEvent.BUTTON1));
		}
	}

	private static String names(JTable table) {
		StringBuilder names = new StringBuilder();
		for (int row = 0; row < table.getRowCount(); row++) {
			names.append(names.length() == 0 ? "" : ", ").append(table.getValueAt(row, 0));
		}
		return "[" + names + "]";
	}

	/** Whether remove, edit and the primary button are enabled. */
	private static String enabled(RecordTreePanel panel, ControllerContext context) {
		return Arrays.asList(button(panel, RecordRemoveAction.class).isEnabled(),
				button(panel, ListDialogAction.class).isEnabled(), context.getPrimaryButton().isEnabled()).toString();
	}

	/** Saves the settings in effect under the name through the browser's dialog, which it hands back when done. */
	private static MessageDialog save(RecordTreePanel panel, String name, String description) throws Exception {
		run(() -> button(panel, Loader.class).doClick());
		MessageDialog dialog = waitFor(() -> dialog(JTextArea.class));
		onEdt(() -> {
			find(dialog, JTextField.class).setText(name);
			find(dialog, JTextArea.class).setText(description);
			option(dialog).doClick();
			return null;
		});
		// done: the dialog closed, or its status line tells why not (a hidden, blank text)
		return waitFor(() -> !dialog.isShowing() || dialog.statusLabel.getText().isEmpty() ? dialog : null);
	}

	/** The first option button of a message dialog (DialogFactory.createDialog). */
	private static AbstractButton option(MessageDialog dialog) {
		return (AbstractButton) dialog.getOkButton().getParent().getComponent(0);
	}

	/** The message dialog that shows, with a component of the type in it (or any); or null. */
	private static MessageDialog dialog(Class<? extends Component> with) {
		for (Window window : Window.getWindows()) {
			if (window.getClass() == MessageDialog.class && window.isShowing() && (with == null || find((Container) window, with) != null)) {
				return (MessageDialog) window;
			}
		}
		return null;
	}

	/** The button whose action is of the type. */
	private static AbstractButton button(Container container, Class<?> action) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && action.isInstance(((AbstractButton) child).getAction())) {
				return (AbstractButton) child;
			}
			AbstractButton found = child instanceof Container ? button((Container) child, action) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first component of the type in the container, showing or not; or null. */
	static <T> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			T found = type.isInstance(child) ? type.cast(child)
					: child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
