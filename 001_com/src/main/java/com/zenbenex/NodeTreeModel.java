package com.zenbenex;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.core.Tracer;

/**
 * The tree table of SettingsPanel3: the options (OptionKind) under their root, each with its mode, shown and
 * chosen as a DisplayOption. The root shows the mode that all options share, or none; a mode chosen on the root
 * goes to every option. The icon column stays empty: no file names the modes' icons.
 */
final class NodeTreeModel extends CheckableTreeModel {
	private static final DisplayOption[] OPTIONS = { DisplayOption.TREE, DisplayOption.PLAIN, DisplayOption.REVERSE,
			DisplayOption.UNIQUE };

	final SettingsPanel3 owner;

	NodeTreeModel(SettingsPanel3 owner, DefaultMutableTreeNode root) {
		super(root);
		this.owner = owner;
	}

	@Override
	public Class getColumnClass(int column) {
		if (column == 0)
			return TreeTableDataModel.class;
		return column == 1 ? ImageIcon.class : Tracer.class;
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		return null;
	}

	@Override
	public Object getValueAt(Object node, int column) {
		if (column == 0)
			return node;
		if (column == 1)
			return null;
		Tracer mode = kindOf(node).getMode();
		for (int i = 0; i < OPTIONS.length; i++) {
			if (OPTIONS[i].kind == mode)
				return OPTIONS[i];
		}
		return null;
	}

	@Override
	public boolean isCellEditable(Object node, int column) {
		return column != 1;
	}

	@Override
	public void setValueAt(Object value, Object node, int column) {
		if (column != 2 || value == null)
			return;
		Tracer mode = ((DisplayOption) value).kind;
		DefaultMutableTreeNode root = getRootNode();
		if (node == root) {
			for (int i = 0; i < root.getChildCount(); i++) {
				kindOf(root.getChildAt(i)).setMode(mode);
			}
		} else {
			kindOf(node).setMode(mode);
		}
		updateNodeValue(root);
	}

	DefaultMutableTreeNode getRootNode() {
		return (DefaultMutableTreeNode) getRoot();
	}

	/**
	 * Gives the node the mode that all its children share, or none when they differ, and has the rows shown again.
	 */
	void updateNodeValue(DefaultMutableTreeNode node) {
		Tracer shared = null;
		for (int i = 0; i < node.getChildCount(); i++) {
			Tracer mode = kindOf(node.getChildAt(i)).getMode();
			if (i > 0 && mode != shared) {
				shared = null;
				break;
			}
			shared = mode;
		}
		kindOf(node).setMode(shared);
		// as TreeTableModel3 fires it: the path [node, node] is no row, so the table updates its rows from the first
		fireTreeNodesChanged(this, new Object[] { node, node }, new int[] { 0, node.getChildCount() }, null);
	}

	private static OptionKind kindOf(Object node) {
		return (OptionKind) ((DefaultMutableTreeNode) node).getUserObject();
	}
}
