package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The pages of the main settings window: the tree of the pages on the left, and on the right the selected page
 * under a header with its title. A page is made when it is first selected and kept for the next time.
 */
class ExportPanel extends JPanel implements TreeSelectionListener {

	static final String bundleName = Messages.class.getName();

	/**
	 * The names of the pages in the order of the tree, one for each page that {@link TypeLookup} knows; hidden
	 * (blank) strings. The second form of the tree (see {@link #buildRoot}) differs in pages whose names are hidden
	 * too, so both forms hold these pages.
	 */
	private static final String[] pageNames = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "" };

	/** The name of the file, in the settings folder, that keeps the start-up prompt's choice; a hidden string. */
	private static final String preferencesName = "";

	private final Window owner;
	private final MainFrame frame;
	private final JTree tree;
	private final JLabel title = new JLabel();
	/** A message beside the page's title, with its icon, for a while (ShowMessageTask); hidden until then. */
	private final JLabel notice = new JLabel();
	private final JPanel pageArea = new JPanel(new BorderLayout());
	private final Map panelCache = new HashMap();
	private final List history = new ArrayList();
	private int historyIndex = -1;
	private boolean navigating;
	private AbstractEditorPanel current;

	ExportPanel(Window owner, MainFrame frame, boolean fullTree) {
		super(new BorderLayout());
		this.owner = owner;
		this.frame = frame;
		tree = new JTree(buildRoot(fullTree));
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(this);
		GradientPanel header = new GradientPanel(this);
		header.setLayout(new BorderLayout());
		header.add(title, BorderLayout.CENTER);
		notice.setVisible(false);
		header.add(notice, BorderLayout.EAST);
		JPanel right = new JPanel(new BorderLayout());
		right.add(header, BorderLayout.NORTH);
		right.add(pageArea, BorderLayout.CENTER);
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right), BorderLayout.CENTER);
	}

	/** The root of the tree of pages. */
	DefaultMutableTreeNode buildRoot(boolean fullTree) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		for (int i = 0; i < pageNames.length; i++) {
			root.add(new PathHolder(new TypeLookup(pageNames[i], String.valueOf(0))));
		}
		return root;
	}

	JTree getTree() {
		return tree;
	}

	/** The component that has the focus when the window opens. */
	Component getFocusComponent() {
		return tree;
	}

	/** Loads the page of the selected node. */
	@Override
	public void valueChanged(TreeSelectionEvent event) {
		TreePath path = event.getNewLeadSelectionPath();
		if (path == null || !(path.getLastPathComponent() instanceof PathHolder)) {
			return;
		}
		if (!navigating) {
			while (history.size() > historyIndex + 1) {
				history.remove(history.size() - 1);
			}
			history.add(path);
			historyIndex = history.size() - 1;
		}
		new LoadNodeTask(this, (PathHolder) path.getLastPathComponent()).runSilently(owner);
	}

	/** Makes the page that the look-up names, or the fallback page; its check boxes refresh the preview. */
	AbstractEditorPanel createPanel(TypeLookup lookup) throws ReflectiveOperationException {
		AbstractEditorPanel page = (AbstractEditorPanel) lookup.resolveClass().getDeclaredConstructor(MainFrame.class)
				.newInstance(frame);
		page.followCheckBoxes(page);
		return page;
	}

	/** Makes the page as {@link #createPanel} does, for a task on the event thread (TreeRefresher). */
	AbstractEditorPanel createEditor(TypeLookup lookup) {
		try {
			return createPanel(lookup);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Shows the page in place of the one shown, and its sample formatted in the preview. */
	void showPanel(AbstractEditorPanel page) {
		if (current != null) {
			current.removeListeners();
			pageArea.remove(current);
		}
		current = page;
		title.setText(page.getTitle(false));
		pageArea.add(page, BorderLayout.CENTER);
		page.addListeners();
		Controller preview = frame.getController();
		preview.setSelected(null, page);
		preview.refresh();
	}

	/** Lays out the page shown, and makes the window large enough for it; the preview stays beside it. */
	void updateView() {
		pageArea.revalidate();
		pageArea.repaint();
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			Dimension size = window.getPreferredSize();
			boolean wider = size.width > window.getWidth();
			window.setSize(Math.max(window.getWidth(), size.width), Math.max(window.getHeight(), size.height));
			if (wider) {
				MainFrame.placePreview(frame);
			}
		}
	}

	/** Selects the page selected before the one shown. */
	void navigateBack() {
		navigate(historyIndex - 1);
	}

	/** Selects the page that was shown before going back. */
	void navigateForward() {
		navigate(historyIndex + 1);
	}

	private void navigate(int index) {
		if (index < 0 || index >= history.size()) {
			return;
		}
		historyIndex = index;
		navigating = true;
		try {
			tree.setSelectionPath((TreePath) history.get(index));
		} finally {
			navigating = false;
		}
	}

	/** Puts the values of the pages made so far into the settings and keeps the settings. */
	void flush() throws ValidationException2 {
		for (Iterator i = panelCache.values().iterator(); i.hasNext();) {
			((AbstractEditorPanel) i.next()).save();
		}
		try {
			frame.getSettings().flush();
		} catch (IOException e) {
			EventBus.logger.error(e.getMessage(), e);
		}
	}

	/** Reads the start-up prompt's choice. */
	void loadPreferences(Properties properties) throws IOException {
		properties.putAll(FileIO.readProperties(preferencesFile()));
	}

	/** Keeps the start-up prompt's choice. */
	void storePreferences(Properties properties) throws IOException {
		File file = preferencesFile();
		FileIO.prepare(file);
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		}
	}

	private static File preferencesFile() {
		return new File(App.getInstance().getSettingsDirectory(), preferencesName);
	}

	static JLabel getNotice(ExportPanel panel) {
		return panel.notice;
	}

	static Map getPanelCache(ExportPanel panel) {
		return panel.panelCache;
	}
}
