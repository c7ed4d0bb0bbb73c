package com.zenbenex;

import java.awt.Window;

import javax.swing.JTree;

/**
 * The toolbar action of the messages view that selects the node after the selected one (its first child
 * when it has children), as SelectPreviousNodeAction selects the one before.
 */
class SelectNextNodeAction extends TreeScroller {
	final TreeNodeBase controller;

	SelectNextNodeAction(TreeNodeBase controller, JTree tree, boolean autoScroll) {
		super(tree, autoScroll);
		this.controller = controller;
		setEnabled(false);
		putValue(SMALL_ICON,
				controller.createIcon(controller.getPasteText(), TreeNodeBase.getPasteTextOf(controller)));
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		DataTreeNode selectedNode = TreeNodeBase.getSelectedNodeOf(controller);
		if (selectedNode == null) {
			return null;
		}
		TreeNodeBase.refreshNodeOf(controller, selectedNode);
		selectNode((DataTreeNode) selectedNode.getNextNode());
		return null;
	}
}
