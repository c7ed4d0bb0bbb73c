package com.zenbenex;

import javax.swing.Icon;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * The tree table's tree UI: where the tree table gives expand and collapse icons, they are drawn with room around
 * them ({@link TreeSource#renderIconFor}).
 */
class TreeUIDelegate extends BasicTreeUI {
	final TreeSource owner;
	private final Icon collapsed;
	private final Icon expanded;

	TreeUIDelegate(TreeSource owner, Icon collapsed, Icon expanded) {
		this.owner = owner;
		this.collapsed = collapsed;
		this.expanded = expanded;
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		if (collapsed != null) {
			setCollapsedIcon(TreeSource.renderIconFor(owner, collapsed));
		}
		if (expanded != null) {
			setExpandedIcon(TreeSource.renderIconFor(owner, expanded));
		}
	}
}
