package com.zenbenex;

import javax.swing.JTree;

/**
 * A settings page of options in a tree with check boxes ({@link LabeledNode}), shown by their labels or, in the
 * second mode of the pages of its kind, by their names. The page itself is in no file (pages are named by hidden
 * strings): only what its options, their renderer and their tooltips use of it is here. Its mode is set by its
 * mode box, whose action (applyMode) is in no file either, so the options show their labels.
 */
class ModeHolder {
	private static int mode;
	private final ItemSink store;
	private final JTree tree;

	/**
	 * @param store the settings that the options are read from
	 */
	ModeHolder(ItemSink store) {
		this.store = store;
		tree = new JTree(new LabeledNode(this));
		tree.setCellRenderer(new EmptyBorderTreeRenderer(this, false));
	}

	static int getMode() {
		return mode;
	}

	ItemSink getStore() {
		return store;
	}

	static JTree getTree(ModeHolder holder) {
		return holder.tree;
	}
}
