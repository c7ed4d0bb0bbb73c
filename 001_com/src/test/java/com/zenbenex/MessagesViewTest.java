package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.zenbenex.BrowserTest.find;
import static com.zenbenex.StartDriver.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;
import org.junit.jupiter.api.io.TempDir;

import app.core.Identifier;
import app.core.LogRecord;
import app.core.Sink;
import app.core.Tracer;

/**
 * The messages view (TreeNodeBase, as NodeTitleProvider, the view Owner2 opens). Its renderer reads its font from
 * the look and feel under a hidden (blank) key, which no look and feel has: the typed command stops there. The
 * other tests play a look and feel with a font under that key; the view then stops where it lays out its toolbar
 * at a hidden place, after it has built its tree, and they work on that tree. Messages come to the view as the
 * program logs them (app.core loggers), through a handler that hands each record to the view.
 */
class MessagesViewTest {

	@TempDir
	File dir;

	private NodeTitleProvider view;
	private JTree tree;
	/** The view's toolbar: refresh, previous, next, expand all, collapse all, show prefix, show all. */
	private JToolBar toolBar;
	private Identifier log;

	@BeforeAll
	static void putAFontUnderTheBlankKey() {
		UIManager.put("", new FontUIResource(Font.DIALOG, Font.PLAIN, 12));
	}

	@AfterAll
	static void takeTheFontAway() {
		UIManager.put("", null);
	}

	@BeforeEach
	void openTheView(TestInfo test) throws Exception {
		view = new NodeTitleProvider(new Owner2());
		IllegalArgumentException stop = onEdt(() -> assertThrows(IllegalArgumentException.class, view::getView));
		assertTrue(stop.getMessage().contains("constraint"), stop.getMessage());
		tree = TreeNodeBase.getTreeOf(view);
		// the toolbar went into the view's panel before the layout refused its place; the tree did not
		toolBar = (JToolBar) onEdt(() -> view.getView().getComponent(0));
		assertEquals(1, view.getView().getComponentCount());
		ForwardingListener options = new ForwardingListener(new Owner2());
		log = Identifier.fromName("messages." + test.getTestMethod().get().getName());
		log.addHandler(new Sink() {
			@Override
			public void handle(LogRecord record) {
				view.addEntry(record, options);
			}
		});
	}

	@Test
	void theTypedCommandStopsWhereTheRendererReadsItsFont() throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), TreeNodeBase.class.getName()).redirectErrorStream(true).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		String output = new String(process.getInputStream().readAllBytes());
		assertTrue(output.contains("ExceptionInInitializerError"), output);
		assertTrue(output.contains("EntryCellRenderer.plainFont\" is null"), output);
	}

	@Test
	void messagesAreGroupedByTheirFile() throws Exception {
		ParseException a = parseError("A.java", "class A {\n  int x = 1 +;\n}\n");
		log.error(a);
		log.error(parseError("B.java", "class B { int }"));
		log.log(Tracer.WARN, a, null);
		log.log("no position");
		onEdt(() -> null);

		TreeNode root = (TreeNode) tree.getModel().getRoot();
		assertEquals(3, root.getChildCount());
		FolderNode fileA = (FolderNode) root.getChildAt(0);
		assertEquals(List.of(a.getSource(), dir + "/B.java"),
				List.of(fileA.getName(), ((FolderNode) root.getChildAt(1)).getName()));
		assertEquals("no position", ((DataTreeNode) root.getChildAt(2)).getUserObject().toString());
		assertEquals(List.of(2, 1, 1), List.of(fileA.getUpdateCount(), fileA.getFileCount(), fileA.getFolderCount()));

		// the messages wait behind a placeholder until the folder opens
		assertTrue(NodeFactory.isEmptyNode((DefaultMutableTreeNode) fileA.getChildAt(0)));
		onEdt(() -> {
			tree.expandPath(path(fileA));
			return null;
		});
		DiagnosticRecord error = record(fileA.getChildAt(0));
		assertEquals(List.of(a.getSource(), 2, 14, "expected an expression but found ';'"),
				List.of(error.getOrigin(), error.getLevel(), error.getLine(), error.getMessage()));
		assertSame(ItemKind2.PROBLEM, error.getType());
		assertSame(ItemKind2.LINK, record(fileA.getChildAt(1)).getType());
	}

	@Test
	void theTogglesGroupTheMessagesByKindAndUnderAnEntry() throws Exception {
		log.error(parseError("A.java", "class A { int }"));
		log.log(Tracer.WARN, parseError("B.java", "class B { int }"), null);
		click(5);
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		assertEquals(2, root.getChildCount());
		FolderNode errors = (FolderNode) root.getChildAt(0);
		assertSame(Kind2.SECOND, errors.getData());
		assertSame(ItemKind2.PROBLEM, record(errors).getType());
		assertEquals(dir + "/A.java", ((FolderNode) errors.getChildAt(0)).getName());

		click(6);
		// the entries are known by their kind's prefix and their text, both hidden: the one entry goes under the
		// first kind, with the messages of every kind
		FolderNode entry = (FolderNode) root.getChildAt(0).getChildAt(0);
		assertSame(Kind2.THIRD, entry.getData());
		assertEquals(dir + "/B.java", ((FolderNode) entry.getChildAt(1)).getName());
		assertEquals(0, root.getChildAt(1).getChildCount());

		click(5);
		click(6);
		assertEquals(dir + "/A.java", ((FolderNode) root.getChildAt(0)).getName());
		assertEquals(2, root.getChildCount());
	}

	@Test
	void expandAllAndCollapseAllOpenAndCloseEveryFolder() throws Exception {
		log.error(parseError("A.java", "class A { int }"));
		log.error(parseError("B.java", "class B { int }"));
		TreeNode root = onEdt(() -> (TreeNode) tree.getModel().getRoot());
		TreePath a = path(root.getChildAt(0));
		TreePath b = path(root.getChildAt(1));

		// the view keeps these actions under hidden (blank) keys of the tree too: expand all, put last, is kept
		assertSame(((AbstractButton) toolBar.getComponentAtIndex(3)).getAction(), tree.getActionMap().get(""));
		run(3);
		waitFor(() -> tree.isExpanded(a) && tree.isExpanded(b));
		run(4);
		waitFor(() -> !tree.isExpanded(a) && !tree.isExpanded(b));
	}

	@Test
	void theNextAndPreviousNodeActionsMoveTheSelection() throws Exception {
		log.error(parseError("A.java", "class A { int }"));
		log.log("no position");
		TreeNode root = onEdt(() -> {
			tree.setSelectionRow(0);
			return (TreeNode) tree.getModel().getRoot();
		});
		run(2);
		// the folder's message is read in from behind the placeholder on the way
		waitFor(() -> tree.getSelectionPath().getLastPathComponent() == root.getChildAt(0).getChildAt(0));
		run(1);
		waitFor(() -> tree.getSelectionPath().getLastPathComponent() == root.getChildAt(0));
	}

	@Test
	void refreshEmptiesTheListAndTheTreeOnceNoFileHadAMessageFor3Seconds() throws Exception {
		log.error(parseError("A.java", "class A { int }"));
		click(0);
		waitFor(() -> TreeNodeBase.getEntriesOf(view).isEmpty());
		Thread.sleep(300);
		assertEquals(1, (int) onEdt(() -> tree.getModel().getChildCount(tree.getModel().getRoot())));

		log.log("no position, no time");
		click(0);
		waitFor(() -> view.isEmpty());
	}

	@Test
	void aFolderThatOpensAgainShowsTheMessagesPutIntoItWhileItWasOpen() throws Exception {
		ParseException error = parseError("A.java", "class A { int }");
		log.error(error);
		onEdt(() -> {
			tree.expandRow(0);
			return null;
		});
		log.error(error);
		assertEquals(2, (int) onEdt(() -> tree.getRowCount()));
		onEdt(() -> {
			tree.collapseRow(0);
			tree.expandRow(0);
			return null;
		});
		assertEquals(3, (int) onEdt(() -> tree.getRowCount()));
	}

	@Test
	void copyStopsAtTheHiddenNameOfTheLineSeparatorBeforeTheClipboard() throws Exception {
		log.error(parseError("A.java", "class A { int }"));
		StringSelection before = new StringSelection("before");
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(before, null);
		JMenuItem copy = onEdt(() -> {
			tree.setSelectionRow(0);
			return (JMenuItem) view.getPopupMenu(tree).getComponent(0);
		});
		assertThrows(IllegalArgumentException.class, () -> onEdt(() -> {
			copy.doClick();
			return null;
		}));
		assertEquals("before", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void exportWritesTheListToTheChosenFileAndClearEmptiesIt() throws Exception {
		ParseException a = parseError("A.java", "class A { int }");
		log.error(a);
		log.log("no position");
		JPopupMenu popup = onEdt(() -> {
			tree.setSelectionRow(0);
			return view.getPopupMenu(tree);
		});
		File list = new File(dir, "list.txt");
		Window dialog = openDialog((JMenuItem) popup.getComponent(2));
		onEdt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class);
			chooser.setSelectedFile(list);
			chooser.approveSelection();
			return null;
		});
		waitFor(() -> list.exists() && list.length() > 0);
		assertEquals(List.of(a.getSource() + ":1:15: " + a.getMessage(), "no position"),
				Files.readAllLines(list.toPath()));

		onEdt(() -> {
			((JMenuItem) popup.getComponent(3)).doClick();
			return null;
		});
		assertTrue(view.isEmpty());
		assertTrue(TreeNodeBase.getEntriesOf(view).isEmpty());
		// the view forgets the folder it had: a message of the same file shows again
		log.error(a);
		onEdt(() -> null);
		assertEquals(1, ((TreeNode) tree.getModel().getRoot()).getChildCount());
	}

	@Test
	void propertiesShowTheSelectedMessagesFileLineColumnAndText() throws Exception {
		ParseException a = parseError("A.java", "class A { int }");
		log.error(a);
		JMenuItem properties = onEdt(() -> {
			tree.expandRow(0);
			tree.setSelectionRow(1);
			return (JMenuItem) view.getPopupMenu(tree).getComponent(5);
		});
		Window dialog = openDialog(properties);
		Object[] shown = onEdt(() -> (Object[]) find(dialog, JOptionPane.class).getMessage());
		onEdt(() -> {
			dialog.dispose();
			return null;
		});
		assertArrayEquals(new Object[] { a.getSource(), 1, 15, a.getMessage() }, shown);
	}

	private void click(int button) throws Exception {
		onEdt(() -> {
			((AbstractButton) toolBar.getComponentAtIndex(button)).doClick();
			return null;
		});
	}

	/**
	 * Runs a button's tree action as a click would, with no window: a click looks for the window of the button,
	 * which has none, as the view's panel is in none.
	 */
	private void run(int button) {
		((BackgroundWindowAction) ((AbstractButton) toolBar.getComponentAtIndex(button)).getAction()).runSilently(null);
	}

	private ParseException parseError(String name, String source) throws Exception {
		File file = new File(dir, name);
		Files.writeString(file.toPath(), source);
		return assertThrows(ParseException.class, () -> new ScriptParser().parse(new FileEntry(file)));
	}

	private static DiagnosticRecord record(Object node) {
		return (DiagnosticRecord) ((DefaultMutableTreeNode) node).getUserObject();
	}

	private static TreePath path(TreeNode node) {
		return new TreePath(((DefaultMutableTreeNode) node).getPath());
	}

	/** Clicks the item later on the event thread and waits for the modal dialog it opens. */
	private static Window openDialog(JMenuItem item) throws Exception {
		SwingUtilities.invokeLater(item::doClick);
		AtomicReference<Window> dialog = new AtomicReference<>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing()) {
					dialog.set(window);
				}
			}
			return dialog.get() != null;
		});
		return dialog.get();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !onEdt(condition); i++) {
			Thread.sleep(50);
		}
		assertTrue(onEdt(condition));
	}
}
