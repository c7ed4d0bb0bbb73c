/*
 * Base for tree visitors: process runs the walk and always calls finish afterwards through
 * try/finally, even when visitNode throws. A subclass stops the walk early with markDone, and
 * reset makes the instance reusable.
 */
package com.zenbenex;

import app.core.Node3;

/**
 * Walks a node tree depth-first, handing every node to visitNode until
 * markDone is called.
 */
public abstract class ProcessingVisitor {
 
  /**
   * Set only by markDone and cleared only by reset; once it is true, visitChildren returns at
   * once.
   */
  protected boolean done;

  public abstract void visitNode(Node3 node);

  public boolean isDone() {
    return this.done;
  }

  public void reset() {
    this.done = false;
  }

  public void process(Node3 node) {
    try {
      visitIfActive(node);
    } finally { 
      finish();
    }
  }
  
  protected void finish() { }
   
  protected void markDone() {
    this.done = true;
  }
  
  protected void visitChildren(Node3 node) {
    final int mode = VisitorSupport.mode;
    if ( this.done ) {
      return;
    }
    
    Node3 child = node.getFirstChild();
    do {
      if ( child == null ) {
        return;
      }
      // Pre-order: each child goes to visitNode before its own children do, and its whole subtree
      // is finished before the next sibling.
      visitIfActive(child);
      child = child.getNext();
    } while ( mode == 0 );
  }
  
  protected void visitIfActive(Node3 element) {
    if ( VisitorSupport.mode == 0 ) {
      if ( this.done ) {
        return;
      }
      visitNode(element);
    }

    visitChildren(element);
  }
  
  protected ProcessingVisitor() { }
  
  /**
   * Runs the whole walk inside the constructor, so subclass field initializers have not yet run
   * when visitNode is first called.
   */
  protected ProcessingVisitor(Node3 root) { 
    process(root);
  }
}
