package com.zenbenex;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The tour of the settings window, a developer's tool that the developer keys start (ShortcutKeyListener: Ctrl+F12
 * tours the program's settings window, Ctrl+Shift+F12 the active one). On a thread of its own (ExportTask) it shows
 * each page of the window's tree in turn: the node's path expanded (ExpandPathTask), the page made, shown and its
 * node selected (TreeRefresher), then each further tab of a page with tabs (SelectTabRunnable). It takes a picture of
 * the window each time (ScreenCaptureTask) and writes the pictures, in the order of the tour, into the export file: a
 * ZIP file of PNG images. It first asks the focus for a component of the pages by its name (FocusRequester), stops
 * when the window is deactivated (FocusLogWindowListener), and puts the tree's selection back at the end. The tasks
 * that reload the tree (TreeReloader), expand its rows 1 and 3 (TreeExpandTask2) and choose in a combo box
 * (ComboSelectionTask2) are the tour's too; the tour does not run them.
 */
class CheckBoxOwner {
	private static CheckBoxOwner instance;

	/** The file that the last tour wrote. */
	private File exportFile;

	static synchronized CheckBoxOwner getInstance() {
		if (instance == null) {
			instance = new CheckBoxOwner();
		}
		return instance;
	}

	/** Tours the program's settings window: the first window shown that holds the settings (MainFrame). */
	void display() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].isShowing() && mainOf(windows[i]) != null) {
				display(windows[i]);
				return;
			}
		}
	}

	/** Tours the window's pages, if it holds the settings (MainFrame). */
	void display(Window window) {
		MainFrame main = mainOf(window);
		if (main == null) {
			return;
		}
		ExportPanel panel = MainFrame.modelOf(main);
		JTree tree = panel.getTree();
		TreePath[] selected = tree.getSelectionPaths();
		List paths = selected == null ? new ArrayList() : new ArrayList(Arrays.asList(selected));
		new Thread(new ExportTask(this, tree, window, panel, paths)).start();
	}

	private static MainFrame mainOf(Window window) {
		return window instanceof RootPaneContainer && ((RootPaneContainer) window).getContentPane() instanceof MainFrame
				? (MainFrame) ((RootPaneContainer) window).getContentPane() : null;
	}

	static void setExportFile(CheckBoxOwner owner, File file) {
		owner.exportFile = file;
	}

	/** Shows the page of each node under the root in turn and writes a picture of the window for each into the file. */
	static void exportNodes(CheckBoxOwner owner, DefaultMutableTreeNode root, Window window, ExportPanel panel,
			JTree tree, File file) throws Exception {
		boolean[] focused = { true };
		WindowListener focusLog = new FocusLogWindowListener(owner, focused);
		window.addWindowListener(focusLog);
		GuiThreads.invokeLater(new FocusRequester(owner, panel));
		List images = new ArrayList();
		try {
			for (Enumeration nodes = root.preorderEnumeration(); nodes.hasMoreElements() && focused[0];) {
				Object node = nodes.nextElement();
				if (node instanceof PathHolder) {
					PathHolder holder = (PathHolder) node;
					GuiThreads.invokeAndWait(new ExpandPathTask(owner, tree, holder));
					AbstractEditorPanel[] page = new AbstractEditorPanel[1];
					GuiThreads.invokeAndWait(new TreeRefresher(owner, panel, holder.getLookup(), tree, holder, page));
					images.add(capture(window));
					JTabbedPane tabs = page[0].getTabs();
					for (int i = 1; tabs != null && i < tabs.getTabCount() && focused[0]; i++) {
						GuiThreads.invokeAndWait(new SelectTabRunnable(owner, page[0], i));
						images.add(capture(window));
					}
				}
			}
		} finally {
			window.removeWindowListener(focusLog);
		}
		write(images, file);
	}

	/** A picture of the window's part on its screen, taken on the event thread once what is pending there is done. */
	private static BufferedImage capture(Window window) throws Exception {
		BufferedImage[] image = new BufferedImage[1];
		Rectangle shown = window.getBounds().intersection(window.getGraphicsConfiguration().getBounds());
		GuiThreads.invokeAndWait(new ScreenCaptureTask(shown, image));
		return image[0];
	}

	private static void write(List images, File file) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (int i = 0; i < images.size(); i++) {
				out.putNextEntry(new ZipEntry((i + 1) + ".png"));
				ImageIO.write((BufferedImage) images.get(i), "png", out);
				out.closeEntry();
			}
		}
	}

	/** Selects the paths in the tree again. */
	static void restoreSelection(CheckBoxOwner owner, final JTree tree, final List paths) {
		GuiThreads.invokeLater(new Runnable() {

			@Override
			public void run() {
				tree.setSelectionPaths((TreePath[]) paths.toArray(new TreePath[paths.size()]));
			}
		});
	}

	/** The component of the name among the panel's, or null. */
	static Component findComponent(ExportPanel panel, String name) {
		return GraphicsUtil.find(panel, Component.class, name);
	}
}
