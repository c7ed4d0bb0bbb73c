/*
 * Swing tree node holding the flags as its user object. toString returns the fixed label, which is
 * the text a default JTree shows, while getDisplayName reads the model's label.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;

class LabeledTreeNode extends DefaultMutableTreeNode {
	private final InternedString model;

	private final String label;

	public LabeledTreeNode(String label, InternedString model, ModifierFlags flags) {
		super(flags);
		this.model = model;
		this.label = label;
	}

	public String getDisplayName() {
		return model.getLabel();
	}

	public InternedString getItem() {
		return model;
	}

	@Override
	public String toString() {
		return label;
	}
}
