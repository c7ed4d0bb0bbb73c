/*
 * Groups diagnostic records under a tree node and counts each added record by its type code. While
 * the node's only child is a placeholder, records wait in pending instead of becoming child nodes.
 * flushPending later swaps that placeholder for nodes built from the queue, inserting them through
 * a tree model. Once real children exist, each new record becomes a child right away. With
 * TreeSupport.flag set, the counting and queuing steps are skipped.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class FolderNode extends DataTreeNode {
  /**
   * Counts of added records with type codes 2, 1 and 8 in that order; no other code is counted.
   */
  private int folderCount, fileCount, leafCount;
  
  private String name;
  
  // entries waiting to be inserted into the tree model by flushPending
  private List pending = new ArrayList();
  
  private int updateCount;
  
  /**
   * Stores a copy of the record whose third value is set to 0, and names the node by the origin;
   * the other constructor names it by the message.
   */
  public FolderNode(DiagnosticRecord entry) {
    super( 
        new DiagnosticRecord(
            entry.getMessage(),
            entry.getOrigin(),
            0,
            entry.getTimestamp(),
            entry.getType()), 
        Kind2.FOURTH);
    this.name = entry.getOrigin();
  }

  public FolderNode(DiagnosticRecord entry, Kind2 fourth) {
    super(entry, fourth);
    this.name = entry.getMessage();
  }
  
  /**
   * Example: on a fresh node the first record is queued and a placeholder is added. A second
   * record, arriving while the only child still passes isEmptyNode, is queued as well. After
   * flushPending has replaced the placeholder, later records are built and added at once.
   */
  public void addEntry(DiagnosticRecord entry, boolean selectionVisible) {
    final boolean flag = TreeSupport.flag;
    int currChildCount = entry.getType().intValue();
    if ( !flag ) {
      // count the entry by its type code
      switch(currChildCount) {
        case 1: fileCount++;break;
        case 2: folderCount++;break;
        case 8: leafCount++;break;
        default: break;
      }
      
      // Counts every record, including the ones that are only queued.
      updateCount++;
      
      currChildCount = getChildCount();
      
      // first entry: keep it pending behind a placeholder node
      if ( currChildCount == 0) {
        pending.add(entry);
        add(NodeFactory.newRoot());
        return;
      }
      currChildCount = getChildCount();
    }
    
    DataTreeNode child;
    if ( currChildCount == 1 ) {
      child = this;
      if ( !flag ) {
        final DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) 
            getFirstChild();
        // still behind the placeholder: keep collecting pending entries
        if ( NodeFactory.isEmptyNode(firstChild) ) {
          pending.add(entry);
          return;
        } 
        child = NodeFactory.buildNodes(entry);
      }
    } else {
      child = NodeFactory.buildNodes(entry);
    }
    
    add(child);
  }

  public List getPending() {
    return pending;
  }

  public int getLeafCount() {
    return leafCount;
  }

  public int getFileCount() {
    return fileCount;
  }

  public int getFolderCount() {
    return folderCount;
  }

  public String getName() {
    return name;
  }

  public int getUpdateCount() {
    return updateCount;
  }

  public void markUpdated() {
    updateCount++;
  }

  /**
   * Returns at once when the queue is empty. Otherwise it removes all current children, inserts
   * one built node per queued record, and then empties the queue.
   */
  public void flushPending(DefaultTreeModel m) {
    final boolean flag = TreeSupport.flag;
    int i = pending.isEmpty() ? 1 : 0;
    if ( !flag ) {
      if ( i != 0 ) {
        return;
      }
      // replace the placeholder with the pending entries
      removeAllChildren();
      i = 0;
    }
    for ( int j = getPending().size(); i < j; i++ ) {
      // Inserting through the model notifies its listeners, and appending at getChildCount keeps
      // the queued records in arrival order.
      m.insertNodeInto(NodeFactory.buildNodes((DiagnosticRecord)getPending().get(i)), this, getChildCount());
      if ( flag ) {
        return;
      }
    }
    getPending().clear();
  }

  @Override
  public void setParent(MutableTreeNode newParent) {
    if ( !TreeSupport.flag ) {
      super.setParent(newParent);
      if ( newParent != null ) {
        return;
      }
    }
    pending.clear();
  }
}
