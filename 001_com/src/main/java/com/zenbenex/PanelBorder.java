package com.zenbenex;

/**
 * The border of the messages view's tree: the program's solid line (SolidBorder) above it.
 */
class PanelBorder extends SolidBorder {

	/** @param owner the view whose tree it borders */
	PanelBorder(TreeNodeBase owner) {
	}
}
