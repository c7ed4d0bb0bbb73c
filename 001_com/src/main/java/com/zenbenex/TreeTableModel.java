/*
 * Adapts a JTree and its TreeTableDataModel into a table model. Each row is the node at that
 * visible row of the tree. Column data and cell access are delegated to the data model, using the
 * node found for the row. A TreeModelRefresher is registered on the data model and a
 * TreeExpansionRefresher2 on the tree, so that structure and expansion changes can reach the
 * table.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class TreeTableModel extends AbstractTableModel {
    private final JTree tree;
    private final TreeModelListener listener;
    private TreeTableDataModel model;

    public TreeTableModel(TreeTableDataModel model, JTree tree) {
        this.tree = tree;
        // The listener is created once so that setModel can remove this same instance from the old
        // model.
        this.listener = new TreeModelRefresher(this);
        tree.addTreeExpansionListener(new TreeExpansionRefresher2(this));
        this.setModel(model);
    }

    // registers the listener and moves it to the front of the listener list
    public void addListenerFirst(TableModelListener listener) {
        // Swing stores listeners as (class, listener) pairs, and a new one goes at the end.
        // Shifting every pair by two places the last pair at the front. For example, [A, B] plus C
        // becomes [C, A, B].
        int gb = Flags.level;
        this.addTableModelListener(listener);
        // getListenerList returns the list's own array, so writing into it reorders the registered
        // listeners.
        Object[] listenerList = this.listenerList.getListenerList();
        int length = listenerList.length;
        Object[] os = new Object[length];
        System.arraycopy(listenerList, 0, os, 2, length - 2);
        os[0] = TableModelListener.class;
        os[1] = listener;
        int i = 0;
        while (true) {
            if (i < os.length) {
                listenerList[i] = os[i];
                ++i;
                if (gb != 0) {
                    break;
                }
                if (gb == 0) continue;
            }
            i = 0;
            break;
        }
        while (i < listenerList.length) {
            listenerList[i] = os[i];
            System.out.println(i + " " + listenerList[i]);
            ++i;
            if (gb != 0) {
                break;
            }
        }
        if (Flags.step != 0) {
            Flags.level = ++gb;
        }
    }

    @Override
    public Class getColumnClass(int i) {
        return this.model.getColumnClass(i);
    }

    @Override
    public int getColumnCount() {
        return this.model.getColumnCount();
    }

    @Override
    public String getColumnName(int i) {
        return this.model.getColumnName(i);
    }

    /**
     * Rows follow the tree's visible rows, so collapsing a node removes its descendants from the
     * table.
     */
    @Override
    public int getRowCount() {
        return this.tree.getRowCount();
    }

    @Override
    public Object getValueAt(int row, int col) {
        return this.model.getValueAt(this.getNodeAt(row), col);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return this.model.isCellEditable(this.getNodeAt(row), col);
    }

    /**
     * Detaches the shared listener from the previous model before attaching it to the new one.
     */
    public void setModel(TreeTableDataModel treeTableDataModel) {
        TreeTableDataModel treeTableDataModel2 = this.model;
        if (Flags.level == 0) {
            if (treeTableDataModel2 != null) {
                this.model.removeTreeModelListener(this.listener);
            }
            this.model = treeTableDataModel;
            treeTableDataModel2 = this.model;
        }
        treeTableDataModel2.addTreeModelListener(this.listener);
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        this.model.setValueAt(value, this.getNodeAt(row), col);
    }

    protected void refreshLater() {
        GuiThreads.invokeLater(new TableRefresher(this));
    }

    /**
     * A row outside the visible range has no path and yields null.
     */
    protected Object getNodeAt(int n) {
        TreePath treePath = this.tree.getPathForRow(n);
        Object value = treePath;
        if (Flags.level == 0) {
            if (value == null) {
                return null;
            }
            value = treePath.getLastPathComponent();
        }
        return value;
    }

    static JTree getTree(TreeTableModel treeTableModel) {
        return treeTableModel.tree;
    }
}
