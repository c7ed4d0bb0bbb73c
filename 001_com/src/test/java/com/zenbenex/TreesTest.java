/*
 * Checks, on real Swing trees and panels, the option trees with tickable rows and the pages whose
 * check boxes enable other controls. It also covers the renderers and tooltips, the tree tasks a
 * tour runs, and the tour's export of window pictures to a zip. show expands a tree and paints it
 * in a frame so that row bounds are valid; click and press then send mouse presses straight to the
 * tree with a chosen timestamp. Several tests start the App when no instance exists, to use its
 * settings, and after each test StartDriver.disposeWindows closes the windows.
 */
package com.zenbenex;

import static com.zenbenex.StartDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The trees with check boxes, the option pages, the tree of the format history and the tree tasks, on real Swing
 * components.
 */
class TreesTest {

	/**
	 * Setting keys for the option nodes; the options read and write their state under first and
	 * second.
	 */
	private final InternedString first = new InternedString("first");
	private final InternedString second = new InternedString("second");

	@AfterEach
	void closeWindows() throws Exception {
		StartDriver.disposeWindows();
	}

	@Test
	void tickingAnOptionTicksItsChildrenAndItsParentShowsWhenOnlySomeAre() throws Exception {
		ItemSink settings = new ItemSink(new HashMap());
		// Only second is true beforehand, so two starts ticked and one does not.
		settings.put(second, "true");
		OptionsPanel2 page = onEdt(() -> new OptionsPanel2(settings));
		JTree tree = OptionsPanel2.treeOf(page);
		LinkedItem root = (LinkedItem) tree.getModel().getRoot();
		// The group has no key of its own, while one and two are tied to first and second.
		LinkedItem group = new LinkedItem(page, null, "group");
		LinkedItem one = new LinkedItem(page, first, "one");
		LinkedItem two = new LinkedItem(page, second, "two");
		onEdt(() -> {
			root.add(group);
			group.add(one);
			group.add(two);
			show(tree);
			return null;
		});
		// the window's events (the tree hears that it shows) come before the presses, as a user's do
		onEdt(() -> {
			// the options read their state from the settings
			assertFalse(one.isFixed());
			assertTrue(two.isFixed());

			// Rows are root 0, group 1, one 2, two 3: ticking the group ticks both options and the
			// root above it.
			click(tree, 1);
			assertTrue(group.isFixed() && one.isFixed() && two.isFixed());
			assertTrue(root.isFixed());
			// Unticking one leaves the group ticked but dirty, because two is still on.
			click(tree, 2);
			assertFalse(one.isFixed());
			assertTrue(group.isFixed() && group.isDirty());
			// the root's only child is mixed: the root is mixed too
			assertTrue(root.isFixed() && root.isDirty());
			// With two unticked as well, nothing under the group is on, so the group and the root
			// go off.
			click(tree, 3);
			assertFalse(group.isFixed());
			assertFalse(root.isFixed());
			Rectangle row = tree.getRowBounds(3);
			// The tooltip over row 3 is two's key, second; a key event gets no tooltip.
			assertEquals("second", new TreeTooltipProvider(page).getToolTipText(tree,
					new MouseEvent(tree, MouseEvent.MOUSE_MOVED, 0, 0, row.x + 5, row.y + 2, 0, false)));
			assertNull(new TreeTooltipProvider(page).getToolTipText(tree,
					new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
			// a mixed option ticked: it and its children are one, and it shows mixed no longer
			click(tree, 2);
			click(tree, 1);
			assertFalse(group.isDirty() || one.isFixed() || two.isFixed() || root.isFixed());
			return null;
		});
		// an option under a root without a box ticks all the same
		LinkedItem alone = new LinkedItem(page, first, "alone");
		onEdt(() -> {
			JTree other = new JTree(new DefaultMutableTreeNode());
			((DefaultMutableTreeNode) other.getModel().getRoot()).add(alone);
			// The second tree's root is a plain DefaultMutableTreeNode, and its renderer is a
			// TableController built with true.
			other.setCellRenderer(new TableController(true));
			show(other);
			click(other, 1);
			assertTrue(alone.isFixed());
			return null;
		});
	}

	@Test
	void onlyTheNodeFollowsWithoutCascadingARootWithoutBoxStaysAndTheRowTakesOnlyASecondQuickPress() throws Exception {
		ItemSink settings = new ItemSink(new HashMap());
		onEdt(() -> {
			ModeHolder page = new ModeHolder(settings);
			JTree tree = ModeHolder.getTree(page);
			// A TableController built with false, false replaces the page's renderer.
			tree.setCellRenderer(new TableController(false, false));
			LabeledNode[] nodes = options(page);
			LabeledNode root = nodes[0], group = nodes[1], one = nodes[2];
			// Row 0 is the root without a box, and the press leaves it unticked.
			click(tree, 0);
			assertFalse(root.isFixed());
			// Ticking the group does not tick one under this renderer.
			click(tree, 1);
			assertTrue(group.isFixed());
			assertFalse(one.isFixed());

			Rectangle row = tree.getRowBounds(2);
			// Timestamps a second ahead keep these presses apart in time from the clicks above.
			long later = System.currentTimeMillis() + 1000;
			// Presses near the row's right end, away from the box. The first does nothing, a
			// second 200 ms later ticks one, and a third 400 ms after that leaves it ticked.
			press(tree, row.x + row.width - 2, row.y + 2, later);
			assertFalse(one.isFixed());
			press(tree, row.x + row.width - 2, row.y + 2, later + 200);
			assertTrue(one.isFixed());
			press(tree, row.x + row.width - 2, row.y + 2, later + 600);
			assertTrue(one.isFixed());
			return null;
		});
	}

	@Test
	void aPageOfLabelledOptionsWritesEachChangeIntoTheSettingsAndTellsTheKeyAsTooltip() throws Exception {
		ItemSink settings = new ItemSink(new HashMap());
		// Only first is true beforehand, so one starts ticked and two does not.
		settings.put(first, "true");
		onEdt(() -> {
			ModeHolder page = new ModeHolder(settings);
			JTree tree = ModeHolder.getTree(page);
			LabeledNode[] nodes = options(page);
			LabeledNode one = nodes[2], two = nodes[3];
			assertTrue(one.isFixed());
			assertFalse(two.isFixed());
			// Labels show by default: One rather than one.
			assertEquals("One", one.toString());
			// the modes' names are blank: the test gives the mode box two of its own; the second shows the names
			JComboBox modes = ModeHolder.getModeBox(page);
			modes.setModel(new DefaultComboBoxModel(new String[] { "labels", "names" }));
			// The width of row 2 in label mode, to compare with after the switch.
			int labelWidth = tree.getRowBounds(2).width;
			modes.setSelectedIndex(1);
			assertEquals("one", one.toString());
			// the rows are measured again
			assertTrue(tree.getRowBounds(2).width < labelWidth);
			modes.setSelectedIndex(0);
			assertEquals("One", one.toString());

			// Ticking the group writes true for second, while first is already true; ticking it
			// again writes false for both.
			click(tree, 1);
			assertEquals("true", settings.get(second, null));
			click(tree, 1);
			assertEquals("false", settings.get(first, null));
			assertEquals("false", settings.get(second, null));

			Rectangle row = tree.getRowBounds(2);
			MouseEvent over = new MouseEvent(tree, MouseEvent.MOUSE_MOVED, 0, 0, row.x + 5, row.y + 2, 0, false);
			// The tooltip is the row's key; a null event gets none.
			assertEquals("first", new TreeTooltipProvider2(page).getToolTipText(tree, over));
			assertEquals(null, new TreeTooltipProvider2(page).getToolTipText(tree, null));
			return null;
		});
	}

	@Test
	void theRecordOfTheSettingsInEffectShowsBoldAndItsStateIsAvailable() throws Exception {
		// The App is started only when no instance exists, so its settings can be read.
		if (App.getInstance() == null) {
			App.start();
		}
		ItemSink current = App.getInstance().getItemSink();
		onEdt(() -> {
			JTree tree = new JTree();
			BoldNodeTreeRenderer renderer = new BoldNodeTreeRenderer();
			// An item whose map is the settings in effect renders bold; one with an empty map does
			// not.
			Item inEffect = new Item("a", "", "", current.toMap());
			Item other = new Item("b", "", "", new HashMap());
			assertTrue(renderer.getTreeCellRendererComponent(tree, new DefaultMutableTreeNode(inEffect), false, false,
					true, 0, false).getFont().isBold());
			assertFalse(renderer.getTreeCellRendererComponent(tree, new DefaultMutableTreeNode(other), false, false,
					true, 0, false).getFont().isBold());
			return null;
		});
		ToggleState state = new ToggleState(new ItemSink(new HashMap()));
		// Over empty settings the state is not available.
		assertFalse(state.isAvailable());
		// settings that hold the values in effect
		state.setTarget(new ItemSink(new HashMap(current.toMap())));
		assertTrue(state.isAvailable());
		state.setTarget(new ItemSink(new HashMap()));
		// Even with empty settings as the target, enabling makes it available.
		state.setEnabled(true);
		assertTrue(state.isAvailable());
	}

	@Test
	void theTreeOfTheFormatHistoryStopsWhereItPutsItsTreeInItsHiddenPlace() throws Exception {
		if (App.getInstance() == null) {
			App.start();
		}
		// Constructing TreePanel2 on the event thread throws from a layout add, and that exception
		// comes back out of onEdt.
		IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> onEdt(TreePanel2::new));
		assertEquals("cannot add to layout: unknown constraint: ", stop.getMessage());
	}

	@Test
	void theTasksOfTheTourExpandReloadAndChoose() throws Exception {
		boolean[] focused = { true };
		onEdt(() -> {
			DefaultMutableTreeNode root = new DefaultMutableTreeNode();
			// Two PathHolder nodes over equal TypeLookups, with inner under group and a page leaf
			// under inner.
			PathHolder group = new PathHolder(new TypeLookup("", "0"));
			PathHolder inner = new PathHolder(new TypeLookup("", "0"));
			DefaultMutableTreeNode other = new DefaultMutableTreeNode("other");
			root.add(group);
			group.add(inner);
			inner.add(new DefaultMutableTreeNode("page"));
			root.add(other);
			other.add(new DefaultMutableTreeNode("page"));
			JTree tree = new JTree(root);
			CheckBoxOwner tour = new CheckBoxOwner();
			// Rows after the task: root, group, inner, other and other's page, 5 in all; the group
			// and other are expanded and inner is not.
			new TreeExpandTask2(tour, tree).run();
			assertTrue(tree.isExpanded(1) && tree.isExpanded(3));
			assertEquals(5, tree.getRowCount());
			// Expanding inner adds its page leaf, making 6 rows.
			new ExpandPathTask(tour, tree, inner).run();
			assertTrue(tree.isExpanded(new TreePath(inner.getPath())));
			assertEquals(6, tree.getRowCount());
			// a node put in the model without telling it shows once the tree is reloaded (which collapses it)
			other.add(new DefaultMutableTreeNode("new"));
			// After the reload only root, group and other show, 3 rows; expanding other shows page
			// and new, 5 rows.
			new TreeReloader(tour, (DefaultTreeModel) tree.getModel()).run();
			assertEquals(3, tree.getRowCount());
			tree.expandPath(new TreePath(other.getPath()));
			assertEquals(5, tree.getRowCount());
			// A selection event for the group's path, with no tour, is enough for TreeExpandTask
			// to expand it.
			new TreeExpandTask(null, new TreeSelectionEvent(tree, new TreePath(group.getPath()), true, null, null)).run();
			assertTrue(tree.isExpanded(new TreePath(group.getPath())));

			JComboBox combo = new JComboBox(new String[] { "a", "b" });
			// The combo gets a parent panel before the task selects index 1.
			new JPanel().add(combo);
			new ComboSelectionTask2(tour, combo, 1).run();
			assertEquals("b", combo.getSelectedItem());
			new FocusLogWindowListener(tour, focused).windowDeactivated(null);
			return null;
		});
		// the window's focus flag is cleared in a later turn of the event thread
		assertFalse(onEdt(() -> focused[0]));
	}

	@Test
	void aPagesToggleEnablesThePartsThatDependOnIt() throws Exception {
		onEdt(() -> {
			JCheckBox box = new JCheckBox();
			JTextField field = new JTextField();
			// TogglePanel ties the field to the box, and each doClick flips the box while the
			// field's enabled state follows it.
			new TogglePanel(box, field);
			box.doClick();
			assertTrue(field.isEnabled());
			box.doClick();
			assertFalse(field.isEnabled());

			JButton button = new JButton();
			JRadioButton radio = new JRadioButton();
			// The listener is given the button and the radio to follow, and the radio's selection
			// turns the button on and off.
			radio.addChangeListener(new RadioEnableListener(new ToggleOptionsPanel(), button, radio));
			radio.setSelected(true);
			assertTrue(button.isEnabled());
			radio.setSelected(false);
			assertFalse(button.isEnabled());

			TreeExplorer explorer = new TreeExplorer(null, null);
			// Ticking the explorer's selection box enables copy, delete and rename, and unticking
			// it disables rename.
			TreeExplorer.getSelectionBox(explorer).doClick();
			assertTrue(TreeExplorer.getCopyButton(explorer).isEnabled() && TreeExplorer.getDeleteButton(explorer).isEnabled()
					&& TreeExplorer.getRenameButton(explorer).isEnabled());
			TreeExplorer.getSelectionBox(explorer).doClick();
			assertFalse(TreeExplorer.getRenameButton(explorer).isEnabled());
			return null;
		});
	}

	@Test
	void theTreeUiRepaintsTheLeadRowAcrossTheTreeWhenTheFocusChanges() throws Exception {
		onEdt(() -> {
			JTree tree = new JTree();
			// The custom UI is built over a TreeHost(false).
			tree.setUI(new CustomTreeUI(new TreeHost(false)));
			show(tree);
			tree.setSelectionRow(2);
			RepaintManager repaints = RepaintManager.currentManager(tree);
			// Marking the tree clean leaves only the repaint asked for by the focus listener.
			repaints.markCompletelyClean(tree);
			// Only TreeFocusRepainter listeners are called, with a null event.
			for (FocusListener listener : tree.getFocusListeners()) {
				if (listener instanceof TreeFocusRepainter) {
					listener.focusGained(null);
				}
			}
			Rectangle row = tree.getRowBounds(2);
			// The dirty region starts at x 0 and spans the whole tree width, with row 2's y and
			// height, not just the row's own bounds.
			assertEquals(new Rectangle(0, row.y, tree.getWidth(), row.height), repaints.getDirtyRegion(tree));
			return null;
		});
	}

	@Test
	void theOptionsPanelsCheckBoxAndRadioButtonsEnableItsChoicesWhichGoIntoTheSettings() throws Exception {
		if (App.getInstance() == null) {
			App.start();
		}
		ItemSink current = App.getInstance().getItemSink();
		onEdt(() -> {
			OptionsPanel options = new OptionsPanel();
			JFrame frame = new JFrame();
			// The panel is put in a frame that is packed and shown.
			frame.add(options.createPanel());
			frame.pack();
			frame.setVisible(true);
			JComboBox first = OptionsPanel.firstDependentOf(options);
			JComboBox third = OptionsPanel.thirdDependentOf(options);
			// Before the check box is set, the first option and the first and third choices are
			// all off.
			assertFalse(OptionsPanel.firstOptionOf(options).isEnabled() || first.isEnabled() || third.isEnabled());
			options.setCheckBoxSelected(true);
			assertTrue(OptionsPanel.firstOptionOf(options).isEnabled() && OptionsPanel.secondCheckBoxOf(options).isEnabled());
			// the first mode leaves the first two choices off, the second turns them on
			options.selectMode("");
			assertFalse(first.isEnabled() || OptionsPanel.secondDependentOf(options).isEnabled());
			options.selectMode("second");
			assertTrue(first.isEnabled() && OptionsPanel.secondDependentOf(options).isEnabled());
			// the third choice counts while option two is on
			options.setOptionPair(false);
			assertFalse(third.isEnabled());
			options.setOptionPair(true);
			assertTrue(third.isEnabled());
			// the modes' names are blank, so the mode kept is the second; it is put last
			current.put(ConstantTable.MODE_KEY, "none");
			options.applySettings();
			assertEquals("true", current.get(ConstantTable.MODE_KEY, null));
			return null;
		});
	}

	@Test
	void anOptionDialogTellsOfARunAndItsTaskFlushesOnceItIsClosed() throws Exception {
		boolean[] flushed = { false };
		// The background work does nothing, and flush only records that it ran.
		OptionDialogTask task = new OptionDialogTask() {

			@Override
			protected Object doInBackground(Window window) {
				return null;
			}

			@Override
			protected void flush() {
				flushed[0] = true;
			}
		};
		JFrame window = onEdt(() -> {
			JFrame frame = new JFrame();
			frame.setVisible(true);
			return frame;
		});
		// Queued with invokeLater, so the test thread can go on to wait for the MessageDialog.
		SwingUtilities.invokeLater(() -> task.showOptions(window, "", "{0}", new EventState(), "", ""));
		MessageDialog dialog = StartDriver.showing(MessageDialog.class);
		// the first button closes the dialog after a short delay; the window stays
		SwingUtilities.invokeLater(dialog.getOkButton()::doClick);
		// waitFor polls until the supplier returns non-null, here TRUE once flush has run.
		StartDriver.waitFor(() -> flushed[0] ? Boolean.TRUE : null);
		assertFalse(onEdt(dialog::isShowing));
		assertTrue(onEdt(window::isShowing));
	}

	@Test
	void aTreeNodesActionSelectsItsNodeAndMovesTheMouseBelowWhereItWasPressed() throws Exception {
		JTree tree = onEdt(() -> {
			JTree shown = new JTree();
			JFrame frame = new JFrame();
			frame.add(shown);
			frame.pack();
			frame.setVisible(true);
			return shown;
		});
		// Waits until the tree shows, so that its screen location is known.
		StartDriver.waitFor(() -> tree.isShowing() ? tree : null);
		TreeNodeActionListener action = new TreeNodeActionListener(new TreeExplorer(tree, new Point()));
		Point expected = onEdt(() -> {
			// the explorer keeps where the mouse was last pressed (MouseDispatchListener)
			press(tree, 15, 0, System.currentTimeMillis());
			// The root's child at index 1 is on row 2 while the children are collapsed, since the
			// root is row 0.
			DefaultMutableTreeNode target = (DefaultMutableTreeNode) ((TreeNode) tree.getModel().getRoot()).getChildAt(1);
			new NodeSelector(action, target, tree).walkTree(tree);
			assertEquals(2, tree.getLeadSelectionRow());
			Point corner = tree.getLocationOnScreen();
			// Expected point: 10 px below where the press was, at x 15, y 0, counted from the
			// tree's screen corner.
			return new Point(corner.x + 15, corner.y + 10);
		});
		new MouseMover(action).run();
		// Waits until the real pointer reaches the expected point.
		assertEquals(expected, StartDriver.waitFor(() -> expected.equals(MouseInfo.getPointerInfo().getLocation()) ? expected
				: null));
	}

	@Test
	void aTreeIsRepaintedWhenItsWindowIsDeactivated() throws Exception {
		JTree tree = new JTree();
		onEdt(() -> {
			// The ancestor listener is added before the tree is shown.
			tree.addAncestorListener(new TreeAncestorListener2(new TreeHost(false), tree));
			show(tree);
			return null;
		});
		onEdt(() -> {
			// After showing, the listener is no longer registered on the tree.
			assertFalse(Arrays.stream(tree.getAncestorListeners()).anyMatch(l -> l instanceof TreeAncestorListener2));
			RepaintManager repaints = RepaintManager.currentManager(tree);
			repaints.markCompletelyClean(tree);
			// Every listener of the tree's window gets windowDeactivated with a null event, and
			// the whole tree is then dirty.
			for (WindowListener listener : SwingUtilities.getWindowAncestor(tree).getWindowListeners()) {
				listener.windowDeactivated(null);
			}
			assertEquals(new Rectangle(tree.getSize()), repaints.getDirtyRegion(tree));
			return null;
		});
	}

	@Test
	void theTourWritesAPictureOfTheWindowForEachPageAndATabsTaskShowsItsTab(@TempDir Path dir) throws Exception {
		if (App.getInstance() == null) {
			App.start();
		}
		JFrame frame = onEdt(() -> {
			JFrame shown = MainFrame.createFrame(App.getInstance().getItemSink());
			// the tour stops when its window is deactivated: this one is never activated
			shown.setFocusableWindowState(false);
			shown.setVisible(true);
			return shown;
		});
		MainFrame main = (MainFrame) frame.getContentPane();
		ExportPanel panel = MainFrame.modelOf(main);
		JTree tree = panel.getTree();
		File file = dir.resolve("tour.zip").toFile();
		CheckBoxOwner tour = CheckBoxOwner.getInstance();
		// Exports the tree's nodes from the root, with the frame, panel and tree, into the zip
		// file.
		CheckBoxOwner.exportNodes(tour, (DefaultMutableTreeNode) tree.getModel().getRoot(), frame, panel, tree, file);
		try (ZipFile zip = new ZipFile(file)) {
			// The zip holds 24 entries, and the last picture is named 24.png.
			assertEquals(24, zip.size());
			// the window's part on the screen (with a margin around it on Windows only)
			BufferedImage last = ImageIO.read(zip.getInputStream(zip.getEntry("24.png")));
			// The expected size is the frame's bounds clipped to its screen's bounds.
			Rectangle shown = frame.getBounds().intersection(frame.getGraphicsConfiguration().getBounds());
			assertEquals(shown.getSize(), new Dimension(last.getWidth(), last.getHeight()));
		}
		// The tour ends with row 23, the 24th row counting from 0, selected.
		assertEquals(23, (int) onEdt(tree::getLeadSelectionRow));

		onEdt(() -> {
			JTabbedPane tabs = new JTabbedPane();
			tabs.addTab("a", new JPanel());
			tabs.addTab("b", new JPanel());
			// A minimal page, with an empty title and a save that does nothing, only to hold the
			// tabs.
			AbstractEditorPanel page = new AbstractEditorPanel(main) {

				@Override
				public String getTitle(boolean editMode) {
					return "";
				}

				@Override
				public void save() {
				}
			};
			page.add(tabs);
			// The task selects tab 1 of the page's tabs.
			new SelectTabRunnable(tour, page, 1).run();
			assertEquals(1, page.getTabs().getSelectedIndex());
			return null;
		});
	}

	/** Puts a group of two options into the page's tree and shows it: the root, the group and the options. */
	private LabeledNode[] options(ModeHolder page) {
		JTree tree = ModeHolder.getTree(page);
		// The root comes from the model; the group has a null key, and One and Two are tied to
		// first and second, each with label, name and false.
		LabeledNode[] nodes = { (LabeledNode) tree.getModel().getRoot(), new LabeledNode(page, null, "Group", "group", false),
				new LabeledNode(page, first, "One", "one", false), new LabeledNode(page, second, "Two", "two", false) };
		nodes[0].add(nodes[1]);
		nodes[1].add(nodes[2]);
		nodes[1].add(nodes[3]);
		show(tree);
		return nodes;
	}

	/** Shows the tree, expanded, in a window, so that its renderer has drawn it and follows its mouse. */
	private static void show(JTree tree) {
		((DefaultTreeModel) tree.getModel()).reload();
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
		JFrame frame = new JFrame();
		frame.add(new JScrollPane(tree));
		frame.pack();
		frame.setVisible(true);
		// Painting immediately means the renderer has drawn every visible row before any press.
		tree.paintImmediately(tree.getVisibleRect());
	}

	/** Presses the mouse on the check box of the row. */
	private static void click(JTree tree, int row) {
		Rectangle bounds = tree.getRowBounds(row);
		// Two pixels in from the row's left edge, halfway down the row.
		press(tree, bounds.x + 2, bounds.y + bounds.height / 2, System.currentTimeMillis());
	}

	private static void press(JTree tree, int x, int y, long when) {
		// Sends only MOUSE_PRESSED, with no release or click: click count 1, left button, popup
		// trigger false, and the given time, which lets tests space presses apart.
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, when, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
