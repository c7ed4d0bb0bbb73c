package com.zenbenex;

import java.util.Enumeration;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;

/**
 * A settings page of options in a tree with check boxes ({@link LabeledNode}), shown by their labels or, in the
 * second mode of the pages of its kind, by their names; a change of an option goes into the settings at once
 * (ForwardingActionListener). The page itself is in no file (pages are named by hidden strings): only what its
 * options, their renderer, listener and tooltips use of it is here, with its mode box above the tree, which sets the
 * mode (SelectionAction). The modes' names are hidden (blank).
 */
class ModeHolder {
	private static int mode;
	private final ItemSink store;
	private final JTree tree;
	private final JComboBox modeBox = new JComboBox(new String[] { "", "" });
	private final JPanel panel = new JPanel();

	/**
	 * @param store the settings that the options are read from and written to
	 */
	ModeHolder(ItemSink store) {
		this.store = store;
		tree = new JTree(new LabeledNode(this));
		EmptyBorderTreeRenderer renderer = new EmptyBorderTreeRenderer(this, false);
		renderer.addCheckListener(new ForwardingActionListener(this));
		tree.setCellRenderer(renderer);
		CellConstraint cell = new CellConstraint();
		ButtonBarBase builder = GraphicsUtil.createBuilder(panel, new ButtonLayout("", ""), null);
		builder.add(modeBox, cell.at(1, 1));
		builder.add(ComponentFactory.createScrollPane(tree), cell.at(1, 3));
		modeBox.addActionListener(new SelectionAction(this, builder, cell, tree, renderer));
	}

	/**
	 * Shows the options by their labels (mode 0) or their names (mode 1): the tree's rows are measured again.
	 */
	static void applyMode(ModeHolder holder, ButtonBarBase builder, CellConstraint cell, JTree tree,
			DefaultTreeCellRenderer renderer, int index) {
		mode = index;
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		for (Enumeration nodes = ((DefaultMutableTreeNode) model.getRoot()).preorderEnumeration(); nodes
				.hasMoreElements();) {
			model.nodeChanged((DefaultMutableTreeNode) nodes.nextElement());
		}
		builder.getPanel().revalidate();
	}

	static JComboBox getModeBox(ModeHolder holder) {
		return holder.modeBox;
	}

	static int getMode() {
		return mode;
	}

	ItemSink getStore() {
		return store;
	}

	/** Puts whether each option is checked into the settings. */
	void update() {
		for (Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration(); nodes
				.hasMoreElements();) {
			Object node = nodes.nextElement();
			if (node instanceof LabeledNode && LabeledNode.getTarget((LabeledNode) node) != null) {
				store.put(LabeledNode.getTarget((LabeledNode) node), String.valueOf(((LabeledNode) node).isFixed()));
			}
		}
	}

	static JTree getTree(ModeHolder holder) {
		return holder.tree;
	}
}
