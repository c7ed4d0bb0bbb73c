/*
 * A runnable that reads the selection rows of the owner's tree through TreeNodeBase's static
 * accessors. It gates one action on hasPreviousOf for the topmost selected node and another on
 * hasNextOf for the bottommost. Because each row overwrites the stored selection, the owner ends
 * up holding the last row's DiagnosticRecord, or null when the row array is null.
 */
package com.zenbenex;

import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class RefreshTask2 implements Runnable
{

  RefreshTask2(final TreeSelectionHandler handler)
  {
	this.owner = handler;
  }

  
  /**
   * Passes the selected nodes on and updates the enabled state of the two
   * actions for the first and the last selected row.
   */
  @Override
  public void run()
  {
	  boolean skip = RunFlags.skip;
	  
    // A null row array is taken to mean nothing is selected and clears the stored record.
    int[] indices = TreeNodeBase.getTreeOf(owner.owner).getSelectionRows();

    if (!skip && indices == null) 
    {
      TreeNodeBase.setSelectedOf(owner.owner, null);
      return;
    }
    
    // Sorting puts the rows in display order, so index 0 is the topmost and the last entry is the
    // bottommost selected row, whatever order they were selected in.
    Arrays.sort(indices);
    
    int count = indices.length;
    
    // With one selected row, i is both 0 and lastIndex, so both actions are updated from the same
    // node.
    for (int i=0, lastIndex = count - 1; i < indices.length; i++) 
    {
    	if (skip) return;
      if (i == 0) 
      {
        TreePath p = TreeNodeBase.getTreeOf(owner.owner).getPathForRow(indices[i]);
        boolean hasPrevious = TreeNodeBase.hasPreviousOf(owner.owner, (DefaultMutableTreeNode)p.getLastPathComponent());
        TreeNodeBase.getSelectActionOf(owner.owner).setEnabled(hasPrevious);
      } 
      
      if (i == lastIndex) 
      {
        TreePath localTreePath2 = TreeNodeBase.getTreeOf(owner.owner).getPathForRow(indices[i]);
        boolean hasNext = TreeNodeBase.hasNextOf(owner.owner, (DefaultMutableTreeNode)localTreePath2.getLastPathComponent());
        TreeNodeBase.getPasteActionOf(owner.owner).setEnabled(hasNext);
      }
      
      final DefaultMutableTreeNode node = (DefaultMutableTreeNode)TreeNodeBase.getTreeOf(
    		  owner.owner).getPathForRow(indices[i]).getLastPathComponent();
      
      Object source = node.getUserObject();
      
      // Each pass overwrites the previous value; the cast requires every selected node's user
      // object to be a DiagnosticRecord or null.
      TreeNodeBase.setSelectedOf(owner.owner, (DiagnosticRecord)source);
    }
    
    if (skip) 
    	  TreeNodeBase.setSelectedOf(owner.owner, null);

  }
  
  
  final TreeSelectionHandler owner;
}
