/*
 * Builds each dialog, panel or text widget of the SWT/JFace library on a fresh shell of the
 * default display and drives it from the test thread by sending events straight to listeners with
 * notifyListeners, then checks the widgets' state. Before each test a 500x400 shell with a fill
 * layout is made; after it every shell of the display is disposed, dialogs included. Work that a
 * widget posts to the display, such as background checks or menus that are filled later, is waited
 * for with waitFor, which runs the event loop until a condition holds. find searches a widget tree
 * depth first for the first control of a type.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.tree.DefaultMutableTreeNode;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the SWT/JFace dialog library, each opened on a display. Needs a display: runs under Xvfb in CI. */
class SwtLibraryTest {
	/**
	 * Display.getDefault returns the existing display once one is made, so every test uses the
	 * same display.
	 */
	private Display display;
	private Shell shell;

	@BeforeEach
	void open() {
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setLayout(new FillLayout());
		shell.setSize(500, 400);
	}

	@AfterEach
	void close() {
		// All shells are disposed, not only this.shell, so dialogs opened without blocking do not
		// outlive their test.
		for (Shell open : display.getShells()) {
			open.dispose();
		}
	}

	@Test
	void statusMessageDialogShowsButtonsAndStatusLine() {
		StatusMessageDialog dialog = new StatusMessageDialog(shell, "Title", 200, "A message") {};
		// Without blocking, open() returns at once, so this thread can drive the dialog.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Button ok = dialog.getButton(IDialogConstants.OK_ID);
		assertNotNull(dialog.getButton(IDialogConstants.CANCEL_ID));
		CLabel status = find(dialog.getShell(), CLabel.class);

		// An error status shows its message in the status label; OK_STATUS sets it back to "".
		dialog.updateStatus(new Status(IStatus.ERROR, "test", "Wrong input"));
		assertEquals("Wrong input", status.getText());
		dialog.updateStatus(Status.OK_STATUS);
		assertEquals("", status.getText());

		// Selecting OK sets the return code to OK and closes the dialog, which disposes its
		// buttons.
		ok.notifyListeners(SWT.Selection, new Event());
		assertEquals(Window.OK, dialog.getReturnCode());
		assertTrue(ok.isDisposed());
	}

	@Test
	void searchDialogChecksTheTextInTheBackground() {
		SearchDialog dialog = new SearchDialog(shell, "Search", 200, "Find") {
			@Override
			protected ResultCode createSummary(Object text) {
				// "\w+" matches only one run of letters, digits or underscores, so "two words"
				// fails on the space and "word" passes.
				return text.toString().matches("\\w+") ? ResultCode.DEFAULT_RESULT
						: new ResultCode(ResultCode.CODE_TWO, "Not a word");
			}
		};
		dialog.setBlockOnOpen(false);
		dialog.open();
		Button ok = dialog.getButton(IDialogConstants.OK_ID);
		CLabel status = find(dialog.getShell(), CLabel.class);
		Text field = find(dialog.getShell(), Text.class);
		// The empty field at the start fails the check; the check runs in the background, so the
		// event loop is run until OK is disabled.
		waitFor(() -> !ok.isEnabled());

		field.setText("two words");
		waitFor(() -> "Not a word".equals(status.getText()));
		assertFalse(ok.isEnabled());

		field.setText("word");
		waitFor(ok::isEnabled);
		assertEquals("", status.getText());
		assertEquals("word", dialog.getSearchText());
	}

	@Test
	void textPanelChecksBothFieldsAndKeepsTheFirst() {
		List<IStatus> shown = new ArrayList<IStatus>();
		// The check passes for " same " against "same", and the saved text is "same", so the
		// primary text is compared and kept without its surrounding spaces.
		TextPanel dialog = new TextPanel(shell, "Two fields", 200, "Enter twice", "Check", (a, b) -> a.equals(b)) {
			@Override
			protected void updateStatus(IStatus status) {
				shown.add(status);
				super.updateStatus(status);
			}
		};
		dialog.setBlockOnOpen(false);
		dialog.open();
		Text primary = TextPanel.primaryFieldOf(dialog);
		Button check = find(primary.getParent(), Button.class);
		primary.setText(" same ");
		TextPanel.secondaryFieldOf(dialog).setText("other");
		// Statuses from typing are dropped, so entries 0 and 1 are the two Check results:
		// mismatch, then match.
		shown.clear();
		check.notifyListeners(SWT.Selection, new Event());
		TextPanel.secondaryFieldOf(dialog).setText("same");
		check.notifyListeners(SWT.Selection, new Event());

		assertEquals(IStatus.ERROR, shown.get(0).getSeverity());
		assertEquals(IStatus.INFO, shown.get(1).getSeverity());
		dialog.close();
		assertEquals("same", dialog.getSavedText());
	}

	@Test
	void textInputDialogEnablesOkOnlyForAChangedText() {
		// "old" is the starting text: OK is enabled only while the field differs from it.
		AbstractTextInputDialog dialog = new AbstractTextInputDialog(shell, "Rename", 200, "New name", "old") {};
		dialog.setBlockOnOpen(false);
		dialog.open();
		Button ok = dialog.getButton(IDialogConstants.OK_ID);

		dialog.textField.setText("new");
		assertTrue(ok.isEnabled());
		assertEquals("new", dialog.getValue());
		dialog.textField.setText("old");
		assertFalse(ok.isEnabled());
	}

	/**
	 * Each getter is bound to a column by its index; column 1 also has a WRITE accessor for its
	 * check box, while choice is written by the test's own EditingSupport.
	 */
	public static class Row {
		private final String name;
		private boolean enabled = true;
		private String choice = "red";

		Row(String name) {
			this.name = name;
		}

		@PropertyBinding(index = 0)
		public String getName() {
			return name;
		}

		@PropertyBinding(index = 1)
		public Boolean isEnabled() {
			return enabled;
		}

		@PropertyBinding(index = 1, accessKind = AccessKind.WRITE)
		public void setEnabled(Boolean enabled) {
			this.enabled = enabled;
		}

		@PropertyBinding(index = 2)
		public String getChoice() {
			return choice;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	@Test
	void tablePanelEditsCheckboxAndComboCellsAndRunsItsAction() {
		Row first = new Row("first");
		List<Row> processed = new ArrayList<Row>();
		// The rows, the action button's label "Run" and three column headers; process records the
		// first selected row on each run.
		SaveTarget<Row> panel = new SaveTarget<Row>(shell, Arrays.asList(first, new Row("second")), "Run", "Name", "On", "Colour") {
			@Override
			protected void process() {
				processed.add((Row) getViewer().getStructuredSelection().getFirstElement());
			}
		};
		ComboCellEditor3 combo = new ComboCellEditor3(panel.getTable());
		combo.setContentProvider(ArrayContentProvider.getInstance());
		combo.setLabelProvider(new LabelProvider());
		combo.setInput(new String[] { "red", "green" });
		// Editing column 1 toggles the check box, so editElement turns first.enabled from true to
		// false.
		panel.getColumns().get(1).setEditingSupport(new CheckboxEditingSupport(panel.getViewer(), 1));
		panel.getColumns().get(2).setEditingSupport(new EditingSupport(panel.getViewer()) {
			protected CellEditor getCellEditor(Object element) {
				return combo;
			}

			protected boolean canEdit(Object element) {
				return true;
			}

			protected Object getValue(Object element) {
				return ((Row) element).choice;
			}

			protected void setValue(Object element, Object value) {
				((Row) element).choice = (String) value;
			}
		});
		shell.open();
		assertEquals("first", panel.getTable().getItem(0).getText(0));
		// With no selection the action button and the menu's first item start disabled.
		assertFalse(panel.actionButton.isEnabled());
		Menu menu = panel.getTable().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		assertFalse(menu.getItem(0).isEnabled());

		panel.getViewer().editElement(first, 1);
		assertFalse(first.enabled);

		panel.getViewer().editElement(first, 2);
		CCombo control = (CCombo) combo.getControl();
		// Index 1 is "green"; DefaultSelection commits it to the row.
		control.select(1);
		control.notifyListeners(SWT.DefaultSelection, new Event());
		assertEquals("green", first.choice);

		panel.getViewer().setSelection(new StructuredSelection(first));
		assertTrue(panel.actionButton.isEnabled());
		// The button, a double-click and the menu item each run process once, giving three entries
		// of first.
		panel.actionButton.notifyListeners(SWT.Selection, new Event());
		panel.getTable().notifyListeners(SWT.MouseDoubleClick, new Event());
		menu.notifyListeners(SWT.Show, new Event());
		assertTrue(menu.getItem(0).isEnabled());
		menu.getItem(0).notifyListeners(SWT.Selection, new Event());
		assertEquals(Arrays.asList(first, first, first), processed);
	}

	@Test
	void resultTreeChecksSubtreesAndGraysPartlyCheckedParents() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode folder = new DefaultMutableTreeNode("folder");
		DefaultMutableTreeNode one = new DefaultMutableTreeNode("one");
		DefaultMutableTreeNode two = new DefaultMutableTreeNode("two");
		root.add(folder);
		folder.add(one);
		folder.add(two);
		root.add(new DefaultMutableTreeNode("other"));
		// Tree: root holds folder, with one and two, and other.
		ResultsPanel panel = new ResultsPanel(shell, root);
		shell.open();
		CheckboxTreeViewer viewer = ResultsPanel.checkModelOf(panel);
		viewer.expandAll();

		viewer.setSelection(new StructuredSelection(one));
		Event enter = new Event();
		enter.character = '\r';
		// Enter on the tree control toggles the selected node; with only one of folder's two
		// children checked, folder is checked and gray.
		panel.getChildren()[0].notifyListeners(SWT.KeyDown, enter);
		assertTrue(viewer.getChecked(one));
		assertTrue(viewer.getGrayed(folder) && viewer.getChecked(folder));

		viewer.setSelection(new StructuredSelection(two));
		// A double-click checks two as well, so both children are checked and folder is no longer
		// gray.
		panel.getChildren()[0].notifyListeners(SWT.MouseDoubleClick, new Event());
		assertTrue(viewer.getChecked(folder));
		assertFalse(viewer.getGrayed(folder));

		viewer.setSelection(new StructuredSelection(folder));
		// Toggling the checked folder unchecks it and every node below it.
		panel.getChildren()[0].notifyListeners(SWT.KeyDown, enter);
		assertFalse(viewer.getChecked(one) || viewer.getChecked(two) || viewer.getChecked(folder));
	}

	@Test
	void styledTextMenuEditsAndUndoRedo() {
		StyledText text = new StyledText(shell, SWT.BORDER);
		StyledTextContextMenu menu = new StyledTextContextMenu(text);
		EditorHost.install(text);
		shell.open();
		text.notifyListeners(SWT.Activate, new Event());
		IAction copy = action(menu, 0), cut = action(menu, 1), paste = action(menu, 2), selectAll = action(menu, 3);

		text.insert("hello world");
		selectAll.runWithEvent(null);
		// "hello world" is 11 characters, all selected.
		assertEquals(11, text.getSelectionCount());
		assertTrue(copy.isEnabled() && cut.isEnabled());
		cut.runWithEvent(null);
		assertEquals("", text.getText());
		assertFalse(copy.isEnabled());
		assertTrue(paste.isEnabled());
		paste.runWithEvent(null);
		assertEquals("hello world", text.getText());

		// Undo removes the paste, a second undo brings back the cut text, redo cuts it again, and
		// undo restores it.
		key(text, 'z');
		assertEquals("", text.getText());
		key(text, 'z');
		assertEquals("hello world", text.getText());
		key(text, 'y');
		assertEquals("", text.getText());
		key(text, 'z');
		assertEquals("hello world", text.getText());
	}

	@Test
	void styledTextMenuItemFiresAfterTheMenuHides() {
		StyledText text = new StyledText(shell, SWT.BORDER);
		StyledTextContextMenu menu = new StyledTextContextMenu(text);
		menu.attachMenuDetector(text);
		shell.open();
		text.setFocus();
		text.setText("hello world");
		text.selectAll();
		text.notifyListeners(SWT.MenuDetect, new Event());
		Menu popup = menu.getMenu();
		// The menu is filled through the event loop, so it is run until the four items are there.
		waitFor(() -> popup.getItemCount() == 4);

		popup.setVisible(false); // GTK hides the menu, then fires the chosen item
		// Item 1 is cut: it still cuts the selection after the menu is hidden, and the menu is
		// disposed afterwards.
		popup.getItem(1).notifyListeners(SWT.Selection, new Event());
		assertEquals("", text.getText());
		waitFor(popup::isDisposed);
	}

	@Test
	void newEditEmptiesTheRedoHistory() {
		StyledText text = new StyledText(shell, SWT.BORDER);
		EditorHost.install(text);
		shell.open();
		// Trace: "12345abc de" is 11 characters, "f" is appended at 11, undo removes it, and "5ab"
		// at 4..7 becomes "XYZ"; that edit empties the redo history, so the redo changes nothing.
		text.replaceTextRange(0, 0, "12345abc de");
		text.replaceTextRange(11, 0, "f");
		key(text, 'z');
		text.replaceTextRange(4, 3, "XYZ");
		key(text, 'y');
		assertEquals("1234XYZc de", text.getText());
	}

	private static IAction action(StyledTextContextMenu menu, int index) {
		return ((ActionContributionItem) menu.getItems()[index]).getAction();
	}

	private static void key(Control control, char key) {
		Event event = new Event();
		// The key is sent as its character code with MOD1, Ctrl on most platforms and Command on
		// macOS.
		event.keyCode = key;
		event.stateMask = SWT.MOD1;
		control.notifyListeners(SWT.KeyDown, event);
	}

	/**
	 * Runs the event loop, sleeping 5 ms whenever no event is waiting, for up to 10 s; the
	 * assertion fails the test if the condition still does not hold.
	 */
	private void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					// The interrupt flag is set again so that callers can still see it.
					Thread.currentThread().interrupt();
				}
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Checks a parent before its descendants and children in order; returns null when nothing
	 * matches.
	 */
	private static <T> T find(Composite parent, Class<T> type) {
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof Composite) {
				T found = find((Composite) child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
