/*
 * Clears Attr.FLAG on every flagged node after the first one this visitor meets, but only while
 * RenderSupport.mode is 0, so at most one flagged node keeps the attribute per walk.
 */
package com.zenbenex;

import app.core.Node3;

class CommentFlagVisitor extends ProcessingVisitor { 
  /**
   * Set at the first flagged node and never cleared by this class, so a reused instance clears
   * every flag it meets.
   */
  private boolean seen;
  final AbstractProcessor owner;
  
  CommentFlagVisitor(AbstractProcessor owner) { 
    super();
    this.owner = owner; 
  }

  @Override
  public void visitNode(Node3 node) { 
    final TreeNode3 el = (TreeNode3) node;
    // The comparison is by identity, so only the Boolean.TRUE instance counts as flagged.
    if ( el.getAttribute(Attr.FLAG) == Boolean.TRUE) {
      // only the first flagged node keeps the attribute
      if ( RenderSupport.mode == 0 ) {
        if ( seen ) {
          el.setAttribute(Attr.FLAG, null);
        }
      }
      seen = true;
    }
  }
}
