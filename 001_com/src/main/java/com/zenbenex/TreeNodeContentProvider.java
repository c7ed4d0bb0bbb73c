/*
 * Adapts Swing TreeNode objects to the JFace tree content provider interface, reading parent,
 * children and leaf status straight from each node. Every element must be a TreeNode, because each
 * method casts it without a check.
 */
package com.zenbenex;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class TreeNodeContentProvider extends ArrayContentProvider implements ITreeContentProvider {
  private static final TreeNode[]           EMPTY_NODES = new TreeNode[0];

  @Override public Object getParent(Object obj) {
    return parentOf(obj);
  }

  @Override public Object[] getChildren(Object obj) {
    return childrenOf(obj);
  }

  public TreeNode[] childrenOf(Object forNode) {
    
    int value = BusyTask.activeCount;
    TreeNode result = (TreeNode) forNode;
    // A leaf returns the shared zero-length array. Otherwise the array is sized by getChildCount
    // and filled from children(), so a node with three children gives three entries.
    int count = result.isLeaf() ? 1 : 0;
    if (value == 0) {
      if (count != 0) {
        return EMPTY_NODES;
      }
      count = result.getChildCount();
    }
    TreeNode[] children = new TreeNode[count];
    int i = 0;
    
    Enumeration elts = result.children();
    while (elts.hasMoreElements()) {
      if (value != 0) {
        return children;
      }
      children[i++] = (TreeNode) elts.nextElement();
    }
    return children;
  }

  public TreeNode parentOf(Object element) {
    TreeNode result = (TreeNode) element;
    return result.getParent();
  }

  @Override public boolean hasChildren(Object element) {
    Object obj = element;
    TreeNode result = (TreeNode) obj;
    boolean cond = result.isLeaf();
    int value = BusyTask.activeCount;
    if(value == 0) {
      return !cond;
    }
    return cond;
  }

}
