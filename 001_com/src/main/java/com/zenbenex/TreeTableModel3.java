/*
 * Presents a DefaultMutableTreeNode tree as a three-column tree table: the node itself, an icon
 * chosen from the node's LabeledItem value, and that value as text. Editing the value column
 * writes through to the LabeledItem and keeps the root consistent with its children. Editing the
 * root copies its value to every direct child, and editing any other node recomputes the root's
 * value from the root's children. Column headers and icon names come from the static string table.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

final class TreeTableModel3 extends CheckableTreeModel {
	/**
	 * The headers for columns 0 and 2 come from the string table, and column 1, the icon column,
	 * is headed by a single space.
	 */
	private String columnLabels[];
	final SettingsPanel settingsPanel;
	private static final String[] strings;

	private TreeTableModel3(SettingsPanel settingsPanel, DefaultMutableTreeNode root) {
		super(root);
		this.settingsPanel = settingsPanel;
		this.columnLabels = new String[3];

		this.columnLabels[0] = strings[9];
		this.columnLabels[1] = " ";
		this.columnLabels[2] = strings[10];
		// The root must have at least one child, because getFirstChild throws
		// NoSuchElementException otherwise. This call derives the root's value from its children
		// before anything reads it.
		updateParentName(root);
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((DefaultMutableTreeNode) parent).getChildAt(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return ((DefaultMutableTreeNode) parent).getChildCount();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column == 0)
			return TreeTableDataModel.class;
		return column != 1 ? java.lang.String.class : javax.swing.ImageIcon.class;
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		return columnLabels[column];
	}

	@Override
	public Object getValueAt(Object node, int column) {
		// Columns 1 and 2 both read the node's LabeledItem value, and column 1 maps it to an icon.
		if (column == 0)
			return node;

		if (column == 1)
			return iconFor(LabeledItem.getValue((LabeledItem) ((DefaultMutableTreeNode) node).getUserObject()));
		else
			return LabeledItem.getValue((LabeledItem) ((DefaultMutableTreeNode) node).getUserObject());
	}

	@Override
	public boolean isCellEditable(Object node, int column) {
		// setValueAt acts only on column 2, so an edit accepted in column 0 changes no data here.
		return column != 1;
	}

	@Override
	public void setValueAt(Object value, Object node, int column) {
		if (column == 2) {
			DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) node;
			LabeledItem labeleditem = (LabeledItem) defaultmutabletreenode.getUserObject();
			LabeledItem.setValue(labeleditem, (String) value);
			DefaultMutableTreeNode defaultmutabletreenode1 = getRootNode();
			// The path sent to listeners is the root and then the edited node's parent, or the
			// root twice when the edited node is the root.
			TreeNode atreenode[] = new TreeNode[2];
			atreenode[0] = defaultmutabletreenode1;
			atreenode[1] = defaultmutabletreenode.getParent() == null ? defaultmutabletreenode1
					: defaultmutabletreenode.getParent();

			// When the root is edited, its new value is pushed to every direct child and all of
			// those children are reported as changed.
			if (defaultmutabletreenode == defaultmutabletreenode1) {
				setChildrenName(defaultmutabletreenode1, LabeledItem.getValue(labeleditem));
				List arraylist = new ArrayList();
				Enumeration enumeration = defaultmutabletreenode.children();
				do {
					if (!enumeration.hasMoreElements())
						break;

					Object obj = enumeration.nextElement();
					arraylist.add(obj);
				} while (!false);
				fireTreeNodesChanged(this, atreenode, new int[] { 0, getChildCount(defaultmutabletreenode) }, arraylist
						.toArray());
				return;
			} else {
				// Only the root's direct children are compared, so nodes deeper in the tree never
				// affect the root's value.
				updateParentName(defaultmutabletreenode1);
			}
			fireTreeNodesChanged(this, atreenode, new int[] { 0, column }, null);
		}
	}

	/**
	 * Walks the children of parent in sibling order and always writes the result to the model
	 * root, whatever parent is passed. For example, child values A, A, A set the root to A, while
	 * A, B, A stop at the second child and give the root strings[0].
	 */
	private void updateParentName(DefaultMutableTreeNode parent) {
		String s1 = null;

		DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) parent.getFirstChild();
		do {
			if (defaultmutabletreenode == null)
				break;
			LabeledItem labeleditem = (LabeledItem) defaultmutabletreenode.getUserObject();

			String s = LabeledItem.getValue(labeleditem);
			if (s1 == null) {
				s1 = LabeledItem.getValue(labeleditem);
			} else {
				if (!s1.equals(s)) {
					// children differ, so the root gets the mixed value
					LabeledItem.setValue((LabeledItem) getRootNode().getUserObject(), strings[0]);
					s1 = null;
					break;
				}
				s1 = LabeledItem.getValue(labeleditem);
			}
			defaultmutabletreenode = defaultmutabletreenode.getNextSibling();
		} while (true);

		if (s1 == null)
			return;

		LabeledItem.setValue((LabeledItem) getRootNode().getUserObject(), s1);
	}

	private void setChildrenName(DefaultMutableTreeNode parent, String value) {
		// Checking the child count first lets a childless parent fall through to the null check
		// instead of making getFirstChild throw.
		DefaultMutableTreeNode defaultmutabletreenode = parent.getChildCount() == 0 ? null : (DefaultMutableTreeNode) parent.getFirstChild();

		do {
			if (defaultmutabletreenode == null)
				break;
			LabeledItem labeleditem = (LabeledItem) defaultmutabletreenode.getUserObject();
			LabeledItem.setValue(labeleditem, value);
			defaultmutabletreenode = defaultmutabletreenode.getNextSibling();
		} while (true);
	}

	/**
	 * Maps four values from the string table to their own icon names, including the mixed value
	 * strings[0]. Any other value, null included, gets the default icon from strings[8].
	 */
	private Icon iconFor(String s) {
		if (strings[7].equals(s))
			return ImageCache.loadIcon(strings[3]);
		if (strings[6].equals(s))
			return ImageCache.loadIcon(strings[1]);

		if (strings[4].equals(s))
			return ImageCache.loadIcon(strings[5]);

		return strings[0].equals(s) ? ImageCache.loadIcon(strings[2]) : ImageCache.loadIcon(strings[8]);
	}

	private DefaultMutableTreeNode getRootNode() {
		return (DefaultMutableTreeNode) getRoot();
	}

	TreeTableModel3(SettingsPanel settingsPanel, DefaultMutableTreeNode root, ChooserTask task) {
		this(settingsPanel, root);
	}

	static {
		// XOR-masked string table
		String as[] = new String[11];
		// Character i of each entry is XORed with one of five key characters picked by i % 5 and
		// then interned. Indexes 0 to 10 are read elsewhere in the class.
		String encoded[] = { "", "", "", "", "", "", "", "", "", "", "" };
		for (int n = 0; n < as.length; n++) {
			char ac[] = encoded[n].toCharArray();
			for (int i = 0; i < ac.length; i++) {
				char c1 = switch (i % 5) {
					case 0 -> 'a';
					case 1 -> 'Q';
					case 2 -> '8';
					case 3 -> '*';
					default -> 'y';
				};
				ac[i] = (char) (ac[i] ^ c1);
			}
			as[n] = (new String(ac)).intern();
		}
		strings = as;
	}
}
