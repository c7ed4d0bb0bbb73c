package com.zenbenex;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTree;

/**
 * A settings page of options in a tree with check boxes ({@link TableController}), each option ({@link LinkedItem})
 * a setting that is on or off, beside a combo box and a check box. The page itself is in no file (pages are named
 * by hidden strings): only what its options and listeners use of it is here.
 */
class OptionsPanel2 {
	final JComboBox combo = new JComboBox();
	private final JCheckBox checkBox = new JCheckBox();
	private final JTree tree;
	private final ItemSink settings;

	/**
	 * @param settings the settings that the options are read from
	 */
	OptionsPanel2(ItemSink settings) {
		this.settings = settings;
		tree = new JTree(new LinkedItem(this, null, ""));
		tree.setCellRenderer(new TableController(true));
	}

	ItemSink getCheckModel() {
		return settings;
	}

	static JCheckBox getCheckBox(OptionsPanel2 panel) {
		return panel.checkBox;
	}

	static JTree treeOf(OptionsPanel2 panel) {
		return panel.tree;
	}
}
