/*
 * A striped JTable that shows tree data. Its TreeTableDataModel-typed column is painted by a JTree
 * that shares the same data model. The constructor installs the tree's renderer, UI delegate and
 * expansion listener, then wraps the model in a TreeTableModel. The tree is registered as the
 * renderer, and a TreeCellEditor as the editor, for cells of class TreeTableDataModel. Row heights
 * are kept equal between the table and the tree in both directions. setTreeModel swaps the model
 * in both and then signals a structure change.
 */
package com.zenbenex;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.table.TableCellEditor;

public class TreeSource extends StripedTable {
    /**
     * JTable's constructor calls updateUI and setRowHeight before this field is assigned, so those
     * overrides check it for null.
     */
    protected TreeCellRendererTable tree;
    public TreeSource(TreeTableDataModel model) {
        tree = new TreeCellRendererTable(this, model);
        tree.setCellRenderer(new CustomTreeCellRenderer());
        // Icons are read from the tree's current BasicTreeUI before setUI replaces it. Each is
        // null when the flag is off or the UI is not a BasicTreeUI.
        final Icon collapsed = getCollapsedIcon2(tree);
        final Icon expanded = getExpandedIcon2(tree);
        tree.setUI(new TreeUIDelegate(this, collapsed, expanded));
        final TreeSelectionSync listener = new TreeSelectionSync(this);
        tree.addTreeExpansionListener(listener);
        super.setModel(new TreeTableModel(model, tree));
        setDefaultRenderer(TreeTableDataModel.class, tree);
        setDefaultEditor(TreeTableDataModel.class, new TreeCellEditor(this));
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        // Runs last, once the tree's UI is installed, so the tree's row height is final when
        // compared.
        syncRowHeight();
    }
    /**
     * While the tree column is being edited, this reports -1, as if no row were being edited.
     */
    public @Override int getEditingRow() {
        return getColumnClass(editingColumn) == TreeTableDataModel.class 
            ? -1 : editingRow;
    }
    public JTree getTree() {
        return tree;
    }
    public @Override Component prepareEditor(final TableCellEditor editor, 
            final int row, final int column) {
        final Component component = super.prepareEditor(editor, row, column);
        if (component instanceof JComboBox) {
            final JComboBox comboBox = (JComboBox) component;
            // A new listener is added each time a combo box editor is prepared.
            PopupEditorListener listener = new PopupEditorListener
                (this, editor, comboBox);
            comboBox.addPopupMenuListener(listener);
        }
        return component;
    }
    public void setTreeModel(TreeTableDataModel model) {
        tree.setModel(model);
        TreeTableModel treeTableModel = (TreeTableModel) getModel();
        treeTableModel.setModel(model);
        // A row of -1 is TableModelEvent.HEADER_ROW, which tells JTable the structure changed, so
        // columns and rows are rebuilt.
        tableChanged(new TableModelEvent(treeTableModel, -1));
    }
    public @Override void setRowHeight(final int row) {
        super.setRowHeight(row);
        // Skips the call when the tree already has this height.
        if (tree != null && tree.getRowHeight() != row) 
            tree.setRowHeight(row);
    }
    public @Override void updateUI() {
        super.updateUI();
        if (tree != null) 
            tree.updateUI();
    }
    private Icon getCollapsedIcon2(final JTree tree) {
        if (!EnvironmentChecks.isTertiaryFlag())
            return null;
        final TreeUI ui = tree.getUI();
        return ui instanceof BasicTreeUI ? ((BasicTreeUI) ui).getCollapsedIcon() : null;
    }
    private Icon getExpandedIcon2(final JTree tree) {
        if (!EnvironmentChecks.isTertiaryFlag())
            return null;
        final TreeUI ui = tree.getUI();
        return ui instanceof BasicTreeUI ? ((BasicTreeUI) ui).getExpandedIcon() : null;
    }
    private final Icon renderIcon(final Icon icon) {
        // A 20x20 ARGB image, cleared to full transparency with the CLEAR rule before the original
        // composite is restored.
        BufferedImage image = new BufferedImage(20, 20, 2);
        Graphics2D g2d = (Graphics2D) image.getGraphics();
        Composite composite = g2d.getComposite();
        final Composite alphaComposite = AlphaComposite.getInstance(1, 0.0f);
        g2d.setComposite(alphaComposite);
        g2d.fillRect(0, 0, 20, 20);
        g2d.setComposite(composite);
        GraphicsUtil.enableAntialiasing(g2d);
        // The icon is painted through a throwaway label at x 5, y 2, within a 15x18 area inside
        // the 20x20 image.
        SwingUtilities.paintComponent(g2d, new JLabel(icon), new JPanel(), 5, 2, 15, 18);
        g2d.dispose();
        return new ImageIcon(image);
    }
    private final void syncRowHeight() {
        // The larger height wins. For example, a tree at 18 and a table at 16 set the table to 18,
        // and the setRowHeight override then finds the tree already equal.
        if (tree.getRowHeight() > this.getRowHeight()) {
            setRowHeight(tree.getRowHeight());
        } else if (tree.getRowHeight() < this.getRowHeight()) {
            tree.setRowHeight(getRowHeight());
        }
    }
	/**
	 * Package-level access to the private renderIcon for other classes.
	 */
	static Icon renderIconFor(TreeSource treeSource, Icon icon) {
		return treeSource.renderIcon(icon);
	}
}
