package com.zenbenex;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A settings page of options in a tree with check boxes ({@link LabeledNode}), shown by their labels or, in the
 * second mode of the pages of its kind, by their names; a change of an option goes into the settings at once
 * (ForwardingActionListener). The page itself is in no file (pages are named by hidden strings): only what its
 * options, their renderer, listener and tooltips use of it is here. Its mode is set by its mode box, whose action
 * (SelectionAction, applyMode) is in no file either, so the options show their labels.
 */
class ModeHolder {
	private static int mode;
	private final ItemSink store;
	private final JTree tree;

	/**
	 * @param store the settings that the options are read from and written to
	 */
	ModeHolder(ItemSink store) {
		this.store = store;
		tree = new JTree(new LabeledNode(this));
		EmptyBorderTreeRenderer renderer = new EmptyBorderTreeRenderer(this, false);
		renderer.addCheckListener(new ForwardingActionListener(this));
		tree.setCellRenderer(renderer);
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
