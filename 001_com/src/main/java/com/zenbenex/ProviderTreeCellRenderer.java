/*
 * Icon-free tree cell renderer that shows LabeledTreeNode rows in a plain font and other rows in
 * bold. getTreeCellRendererComponent lets the superclass configure the cell, then applyFont picks
 * the font from the row's tree path, and paint draws with that font.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class ProviderTreeCellRenderer extends CustomTreeCellRenderer {
	final LabelProvider2 provider;
	private Font plainFont;
	private Font boldFont;

	ProviderTreeCellRenderer(LabelProvider2 labelProvider) {
        this.provider = labelProvider;
        setLeafIcon(null);
        setClosedIcon(null);
        setOpenIcon(null);
    }

	@Override
	public void paint(Graphics g) {
        g.setFont(getFont());
        // Draws through paintComponent directly, after setting the graphics font to the one
        // applyFont chose.
        super.paintComponent(g);
    }

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component component = super
                .getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row,
                        hasFocus);
        applyFont(tree, row);
        return component;
    }

    /**
     * Works from the row, not the value: with BuildFlags.flag zero, a row with no path keeps the
     * current font; otherwise each font is derived once from the current font and cached, so later
     * rows reuse the same Font objects.
     */
    private void applyFont(JTree tree, int row) {
        int flag = BuildFlags.flag;
        TreePath path = tree.getPathForRow(row);
        Object lastComp = path;
        if (flag == 0) {
            if (path == null)
                return;
            lastComp = path.getLastPathComponent();
        }
        if (lastComp instanceof LabeledTreeNode) {
            if (flag == 0 && this.plainFont == null)
                this.plainFont = getFont().deriveFont(Font.PLAIN);
            this.setFont(this.plainFont);
            if (flag == 0)
                return;
        }
        if (flag == 0 && this.boldFont == null)
            this.boldFont = getFont().deriveFont(Font.BOLD);
        this.setFont(this.boldFont);
    }
}
