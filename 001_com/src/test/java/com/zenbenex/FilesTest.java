/*
 * Exercises the file choosers on real Swing windows, using files created in a per-test temp
 * folder. A test opens a chooser through a task's runSilently, finds it with StartDriver.showing
 * and drives it on the event thread. It then waits for the chosen path to reach a field.
 * StartDriver.waitFor takes a supplier that returns an object or null and returns the first object
 * it gets, so conditions are written as cond ? value : null. The program is started once for the
 * class when App has no instance yet.
 */
package com.zenbenex;

import static com.zenbenex.StartDriver.onEdt;
import static com.zenbenex.StartDriver.showing;
import static com.zenbenex.StartDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file choosers on real Swing windows: the file chooser with history and the tasks of the browse buttons that
 * open it, the tree-style chooser, the extension filters, and the new folder and export tasks.
 */
class FilesTest {

	/**
	 * JUnit gives each test a fresh temp folder and deletes it afterwards.
	 */
	@TempDir
	Path folder;

	/**
	 * showFrame sets this frame, and the tasks under test run with it as their window.
	 */
	private JFrame frame;

	@BeforeAll
	static void startProgram() throws Exception {
		// A program already started by an earlier test class is reused rather than started again.
		if (App.getInstance() == null) {
			App.start();
		}
	}

	@AfterEach
	void closeWindows() throws Exception {
		StartDriver.disposeWindows();
	}

	@Test
	void theSettingsPagesBrowseButtonPutsTheFileChosenInTheTreeStyleChooserIntoItsPathField() throws Exception {
		File before = Files.createFile(folder.resolve("before")).toFile();
		File chosen = Files.createFile(folder.resolve("chosen")).toFile();
		SettingsPanel page = onEdt(
				() -> new SettingsPanel((MainFrame) MainFrame.createFrame(App.getInstance().getItemSink()).getContentPane()));
		// The path field is filled before the page shows, so the chooser has a starting file.
		SettingsPanel.pathFieldOf(page).setText(before.getPath());
		showFrame(page);
		onEdt(() -> {
			new ChooserTask(page).runSilently(frame);
			return null;
		});
		HistoryFileChooser dialog = showing(HistoryFileChooser.class);
		// the tree-style chooser opens in the folder of the field's file, with its full path in the name field
		SelectionFileChooser chooser = browse(dialog);
		// The tree-style chooser opens on the folder of the field's file, with that file's full
		// path in its UI's name field.
		waitFor(() -> before.getPath().equals(((FileChooserDialog) chooser.getUI()).getFileName()) ? chooser : null);
		onEdt(() -> {
			assertEquals(folder.toFile(), chooser.getCurrentDirectory());
			chooser.setSelectedFile(chosen);
			chooser.approveSelection();
			return null;
		});
		// Approving a file in the tree-style chooser makes its path the history chooser's selected
		// item. Clicking OK then writes the absolute path into the page's field.
		waitFor(() -> chosen.getPath().equals(dialog.getSelectedItem()) ? dialog : null);
		onEdt(() -> {
			dialog.getOkButton().doClick();
			return null;
		});
		waitFor(() -> chosen.getAbsolutePath().equals(SettingsPanel.pathFieldOf(page).getText()) ? page : null);
	}

	@Test
	void theTreeStyleChooserListsAFoldersSubFoldersAndOpensTheOneSelected() throws Exception {
		File sub = Files.createDirectory(folder.resolve("sub")).toFile();
		Files.createFile(folder.resolve("file.txt"));
		DefaultButtonFileChooser chooser = onEdt(() -> new DefaultButtonFileChooser(folder.toFile()));
		showFrame(chooser);
		FileChooserDialog ui = (FileChooserDialog) chooser.getUI();
		onEdt(() -> {
			assertSame(ui.getDefaultButton(), frame.getRootPane().getDefaultButton());
			TreePath path = new TreePath(FileChooserDialog.getPathNodes(ui, folder.toFile()));
			// Only sub is counted as a child, because the tree lists folders and not file.txt.
			assertEquals(1, FileChooserDialog.getTree(ui).getModel().getChildCount(folder.toFile()));
			FileChooserDialog.getTree(ui).setSelectionPath(path.pathByAddingChild(sub));
			assertEquals(sub, chooser.getCurrentDirectory());
			// the chooser's new folder button
			((AbstractButton) find(new Component[] { chooser }, c -> c instanceof AbstractButton
					&& UIManager.getString("FileChooser.newFolderToolTipText").equals(((AbstractButton) c).getToolTipText())))
							.doClick();
			return null;
		});
		// it asks for the new folder's name (NewItemDialogTask); its button is enabled once a name is typed
		MessageDialog ask = showing(MessageDialog.class);
		// The button returned by getCancelButton is the one that creates the folder. It stays
		// disabled until a name is typed.
		JButton create = ask.getCancelButton();
		onEdt(() -> {
			assertFalse(create.isEnabled());
			((JTextField) find(new Component[] { ask }, c -> c instanceof JTextField)).setText("made");
			return null;
		});
		waitFor(() -> create.isEnabled() ? create : null);
		onEdt(() -> {
			create.doClick();
			assertTrue(new File(sub, "made").isDirectory());
			// The new folder must exist on disk and also appear as the first child of sub in the
			// tree's model.
			assertEquals(new File(sub, "made"), FileChooserDialog.getTree(ui).getModel().getChild(sub, 0));
			return null;
		});
	}

	@Test
	void theHistoryKeptInItsFileListsTheFilesChosenNewestFirstAndOpensTheChooserInTheFolderChosenLast() throws Exception {
		File older = Files.createFile(folder.resolve("older")).toFile();
		File newer = Files.createDirectories(folder.resolve("sub")).resolve("newer").toFile();
		File kept = folder.resolve("history").toFile();
		showFrame(new JTextArea());
		onEdt(() -> {
			HistoryFileChooser first = DialogFactory.createChooser(frame, "", "", new String[] { older.getPath() }, "");
			// The space-only selection is not kept, so the history holds only newer and older,
			// with the newest first.
			first.rememberSelection(" ");
			first.rememberSelection(newer.getPath());
			HistoryFileChooser.saveHistory(kept, first.getHistory());
			first.dispose();
			// the next chooser, as a browse button's task makes it
			HistoryFileChooser next = DialogFactory.createChooser(frame, "", "", HistoryFileChooser.loadHistory(kept), "");
			assertArrayEquals(new String[] { newer.getPath(), older.getPath() }, next.getHistory());
			JFileChooser chooser = next.createChooser();
			// The chooser made from the history opens in the folder of the newest entry, with that
			// entry selected.
			assertEquals(newer.getParentFile(), chooser.getCurrentDirectory());
			assertEquals(newer, chooser.getSelectedFile());
			// A history file that does not exist loads as an empty array.
			assertEquals(0, HistoryFileChooser.loadHistory(new File(folder.toFile(), "none")).length);
			return null;
		});
	}

	@Test
	void theChosenFilterHidesOtherFilesAndGivesTheChosenNameItsExtension() throws Exception {
		showFrame(new JTextArea());
		HistoryFileChooser dialog = onEdt(() -> {
			HistoryFileChooser chooser = DialogFactory.createChooser(frame, "", "", new String[0], "");
			chooser.addFilterEntry(new BundledFileFilter(".xml", FilterResources.class.getName(), ""), ".xml", true);
			SwingUtilities.invokeLater(() -> chooser.setVisible(true));
			return chooser;
		});
		showing(HistoryFileChooser.class);
		SelectionFileChooser chooser = browse(dialog);
		onEdt(() -> {
			assertTrue(chooser.accept(folder.resolve("a.xml").toFile()));
			assertFalse(chooser.accept(folder.resolve("a.txt").toFile()));
			// With the .xml filter chosen, approving the name "settings" yields settings.xml as
			// the selected item.
			chooser.setSelectedFile(folder.resolve("settings").toFile());
			chooser.approveSelection();
			return null;
		});
		waitFor(() -> folder.resolve("settings.xml").toString().equals(dialog.getSelectedItem()) ? dialog : null);
		// a file name filter (ExtensionFilter) takes the names with its extension; a blank one is refused
		ExtensionFilter filter = new ExtensionFilter(" .xml ");
		assertTrue(filter.accept(folder.toFile(), "a.xml"));
		assertFalse(filter.accept(folder.toFile(), "a.txt"));
		assertThrows(IllegalArgumentException.class, () -> new ExtensionFilter(""));
	}

	@Test
	void theOpenTaskReadsTheFileChosenIntoTheTextComponent() throws Exception {
		File source = Files.write(folder.resolve("A.java"), "class A {}".getBytes()).toFile();
		JTextArea text = new JTextArea();
		showFrame(text);
		onEdt(() -> {
			new ChooseFileTask(new FileOpenAction(text, "UTF-8"), frame).runSilently(frame);
			return null;
		});
		// The chosen file is read as UTF-8 into the text area, which the loop below polls for.
		choose(source.getPath());
		waitFor(() -> text.getText().equals("class A {}") ? text : null);
	}

	@Test
	void theFileSettingsPanelTakesAChosenFileOnlyWhenItIsThere() throws Exception {
		FileSettingsPanel panel = new FileSettingsPanel();
		showFrame(panel);
		JTextField field = FileSettingsPanel.getPathField(panel);
		// The existing folder is chosen first and a missing path second. The field must keep the
		// folder, showing that the missing path was not taken.
		for (String path : new String[] { folder.toString(), folder.resolve("missing").toString() }) {
			onEdt(() -> {
				new FileOpenDialogTask(panel, "", false).runSilently(frame);
				return null;
			});
			choose(path);
		}
		waitFor(() -> field.getText().equals(folder.toString()) ? field : null);
	}

	/** Clicks the browse button of the file chooser with history: it opens the tree-style file chooser. */
	private static SelectionFileChooser browse(HistoryFileChooser dialog) throws Exception {
		onEdt(() -> {
			button(dialog, HistoryChooserTask.class).doClick();
			return null;
		});
		return (SelectionFileChooser) waitFor(() -> find(Window.getWindows(), c -> c instanceof SelectionFileChooser));
	}

	/** Chooses the path in the file chooser with history that shows, and closes it with OK. */
	private static void choose(String path) throws Exception {
		HistoryFileChooser dialog = showing(HistoryFileChooser.class);
		onEdt(() -> {
			// The path is added to the history chooser as its selection, and OK then hands it to
			// the task that opened the chooser.
			dialog.rememberSelection(path);
			dialog.getOkButton().doClick();
			return null;
		});
		// The helper returns only after the history chooser has closed, so the next choice finds a
		// new dialog.
		waitFor(() -> dialog.isShowing() ? null : dialog);
	}

	private void showFrame(Component content) throws Exception {
		frame = onEdt(() -> {
			JFrame window = new JFrame();
			window.add(content);
			// pack sizes the frame to its content, because no bounds are set.
			window.pack();
			window.setVisible(true);
			return window;
		});
	}

	/** The first showing component that the test holds for, in the components or in them. */
	private static Component find(Component[] components, Predicate<Component> test) {
		for (Component component : components) {
			if (component.isShowing() && test.test(component)) {
				return component;
			}
			if (component instanceof Container) {
				Component found = find(((Container) component).getComponents(), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The showing button of the action's type in the window. */
	private static AbstractButton button(Component window, Class<?> actionType) {
		return (AbstractButton) find(new Component[] { window },
				c -> c instanceof AbstractButton && actionType.isInstance(((AbstractButton) c).getAction()));
	}
}
