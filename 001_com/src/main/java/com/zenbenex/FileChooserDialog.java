package com.zenbenex;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.LinkedList;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.plaf.metal.MetalFileChooserUI;
import javax.swing.tree.TreePath;

/**
 * The UI of the program's file chooser (DefaultButtonFileChooser): the look and feel's chooser with a tree of the
 * folders beside it (FileTreeModel from the file system's roots, FileTreeCellRenderer). Selecting a folder in the
 * tree opens it in the chooser; the chooser's new folder button asks for the new folder's name (NewItemDialogTask)
 * and makes it in the folder shown.
 */
class FileChooserDialog extends MetalFileChooserUI {

	private static final Object[] EMPTY = new Object[0];

	private final JTree tree = new JTree();
	private final FileTreeModel model = new FileTreeModel(File.listRoots());
	private Action newFolderAction;

	FileChooserDialog(DefaultButtonFileChooser chooser) {
		super(chooser);
	}

	@Override
	public void installComponents(JFileChooser chooser) {
		super.installComponents(chooser);
		tree.setModel(model);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new FileTreeCellRenderer(this, null));
		tree.addTreeSelectionListener(e -> {
			Object node = e.getPath().getLastPathComponent();
			if (node instanceof File) {
				chooser.setCurrentDirectory((File) node);
			}
		});
		chooser.add(new JScrollPane(tree), BorderLayout.WEST);
		chooser.addPropertyChangeListener(new DirectoryChangeListener(this));
	}

	@Override
	public Action getNewFolderAction() {
		if (newFolderAction == null) {
			newFolderAction = new NewItemDialogTask(this);
		}
		return newFolderAction;
	}

	JButton getDefaultButton() {
		return getApproveButton(getFileChooser());
	}

	/** Makes the folder in the folder shown, and shows it in the tree and the list. */
	private void createFolder(String name) {
		JFileChooser chooser = getFileChooser();
		File parent = chooser.getCurrentDirectory();
		File folder = new File(parent, name);
		if (folder.mkdir()) {
			TreePath path = new TreePath(getPathNodes(this, parent));
			model.valueForPathChanged(path, null);
			FileTreeModel.notifyNodeInserted(model, path.getPath(), model.getIndexOfChild(parent, folder), folder);
			chooser.rescanCurrentDirectory();
		}
	}

	/** The action of the new folder dialog's button: makes the folder named in the field. */
	static ActionListener createFieldAction(FileChooserDialog ui, JTextField field) {
		return e -> ui.createFolder(field.getText().trim());
	}

	static Object[] emptyNodes() {
		return EMPTY;
	}

	static JFileChooser getFileChooser(FileChooserDialog ui) {
		return ui.getFileChooser();
	}

	/** The nodes of the tree from its root to the file. */
	static Object[] getPathNodes(FileChooserDialog ui, File file) {
		LinkedList nodes = new LinkedList();
		for (File node = file.getAbsoluteFile(); node != null; node = node.getParentFile()) {
			nodes.addFirst(node);
		}
		nodes.addFirst(ui.model);
		return nodes.toArray();
	}

	static JTree getTree(FileChooserDialog ui) {
		return ui.tree;
	}
}
