/*
 * Tree-table model with two columns over DefaultMutableTreeNode nodes whose user objects are
 * TreeItem values; both columns return the item's ConnectionMode handler. Setting column 1 stores
 * the new handler on the item and fires valueForPathChanged. When BuildFlags.flag is zero and the
 * node is the root, the new value is then pushed down to those direct children that still had the
 * root's previous handler.
 */
package com.zenbenex;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class HandlerTreeModel extends CheckableTreeModel
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  final TableModelHandler owner;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  public HandlerTreeModel(final TableModelHandler owner, final Object o)
  {
    super(o);
    this.owner = owner;
  } // end of constructor <HandlerTreeModel>

  //--------------------------------------------------------------------------
  // Other methods
  //--------------------------------------------------------------------------

  public Object getChild(final Object obj, final int index)
  {
    // When BuildFlags.flag is zero, only the root answers with a child here; any other node
    // returns null.
    if (BuildFlags.flag == 0) {
      if (obj != super.getRoot()) {
        return null;
      }
    }
    return ((MutableTreeNode)obj).getChildAt(index);
  } // end of method <getChild>

  public int getChildCount(final Object obj)
  {
    return ((MutableTreeNode)obj).getChildCount();
  } // end of method <getChildCount>

  public Class getColumnClass(final int n)
  {
    return (n == 0) ? TreeTableDataModel.class : ConnectionMode.class;
  } // end of method <getColumnClass>

  public int getColumnCount()
  {
    return 2;
  } // end of method <getColumnCount>

  public String getColumnName(final int n)
  {
    return null;
  } // end of method <getColumnName>

  public Object getValueAt(final Object o, final int n)
  {
    // The column index is ignored, so both columns return the same handler object.
    return TreeItem.handlerOf((TreeItem)((DefaultMutableTreeNode)o).getUserObject());
  } // end of method <getValueAt>

  public boolean isCellEditable(final Object o, final int n)
  {
    int n2 = n;
    // When BuildFlags.flag is zero, only column 1 is editable (for example, n = 3 becomes 0 and
    // gives false); otherwise the low bit decides, so every odd column is editable.
    if (BuildFlags.flag == 0) {
      n2 = ((n2 == 1) ? 1 : 0);
    }
    return (n2 & 0x1) != 0x0;
  } // end of method <isCellEditable>

  public void setValueAt(final Object value, final Object o, final int i)
  {
    // Only column 1 is written; a value set on any other column is dropped.
    if (i == 1) {
      final DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode)o;
      final TreeItem treeItem = (TreeItem)defaultMutableTreeNode.getUserObject();
      // The previous handler is captured before the update, so applyToChildren can tell which
      // children were still following it.
      final ConnectionMode handler = treeItem.getHandler();
      TreeItem.setHandlerOf(treeItem, (ConnectionMode)value);
      if (BuildFlags.flag == 0) {
        // Notifies listeners about the changed item at this node's path; a non-root node stops
        // here and does not touch its children.
        this.valueForPathChanged(new TreePath(this.getPathToRoot((TreeNode)defaultMutableTreeNode)), treeItem);
        if (!defaultMutableTreeNode.isRoot()) {
          return;
        }
      }
      this.applyToChildren(defaultMutableTreeNode, value, i, handler);
    }
  } // end of method <setValueAt>

  /**
   * Walks the node's direct children through getNextSibling and sets the new value only on those
   * whose handler equals the old one, so children with a handler of their own keep it. Each
   * recursive setValueAt lands on a non-root node and returns without going deeper.
   */
  private void applyToChildren(final DefaultMutableTreeNode defaultMutableTreeNode, final Object o, final int n, final ConnectionMode connectionMode)
  {
    final int flag = BuildFlags.flag;
    DefaultMutableTreeNode defaultMutableTreeNode2 = defaultMutableTreeNode.getChildCount() == 0 ? null : (DefaultMutableTreeNode)defaultMutableTreeNode.getFirstChild();
    while (defaultMutableTreeNode2 != null) {
      final TreeItem treeItem = (TreeItem)defaultMutableTreeNode2.getUserObject();
      if (flag == 0) {
        if (treeItem.getHandler() == connectionMode) {
          this.setValueAt(o, defaultMutableTreeNode2, n);
        }
        defaultMutableTreeNode2 = defaultMutableTreeNode2.getNextSibling();
      }
      if (flag != 0) {
        break;
      }
    }
  } // end of method <applyToChildren>
} // end of class
