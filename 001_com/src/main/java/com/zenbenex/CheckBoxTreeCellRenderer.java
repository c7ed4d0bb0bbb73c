package com.zenbenex;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A tree's cell renderer that can put a check box before each row. Only the form that the tree table's renderer
 * ({@link CustomTreeCellRenderer}) makes is here: with both flags off it draws no check box, as a plain tree cell
 * renderer.
 */
class CheckBoxTreeCellRenderer extends DefaultTreeCellRenderer {

	CheckBoxTreeCellRenderer(boolean checkBoxes, boolean grayed) {
	}
}
