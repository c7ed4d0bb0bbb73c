/*
 * Listens for tree selection changes. It expands the path being added and, when the selected node
 * holds a NamedItem2, shows that item's value in the owner's content viewer. Both steps run only
 * when Flags.active is false.
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeSelectionSync2 implements TreeSelectionListener
{
  final JTree tree;
  final HelpBrowser owner;

  TreeSelectionSync2(HelpBrowser owner, JTree tree)
  {
    super();
    this.owner = owner;
    this.tree = tree;
  }

  @Override
  public void valueChanged(TreeSelectionEvent evt)
  {
    boolean fb = Flags.active;
    TreePath tp = evt.getPath();
    Object oli;
    if (!fb)
    {
      // Only a path being added is expanded, so a deselection does not expand anything.
      if (evt.isAddedPath(tp))
      {
        tree.expandPath(tp);
      }
      oli = tp.getLastPathComponent();
    }
    else
    {
      oli = evt;
    }
    DefaultMutableTreeNode mtn =
        (DefaultMutableTreeNode) oli;
    Object tn = mtn.getUserObject();
    if (!fb)
    {
      // Nodes with any other user object are ignored, and the viewer keeps its current ID.
      if (!(tn instanceof NamedItem2))
      {
        return;
      }
      tn = mtn.getUserObject();
    }
    NamedItem2 nmi = (NamedItem2) tn;
    owner.contentViewer
        .setCurrentID(nmi.getValue());
  }
}
