/*
 * Tells the caller whether a node next to certain spots in the tree carries the label LABEL, by
 * setting found[0] and stopping the walk. With VisitorSupport.mode 0, only nodes of type '/' are
 * checked. If such a node's first child has type '[', the second child of that first child is
 * compared first. In every case the sibling that follows NodeUtil.getTarget(node) is compared
 * next.
 */
package com.zenbenex;

import app.core.Node3;

class MarkerDetector extends ProcessingVisitor {
  /**
   * Single-element array owned by the caller and used as an out-parameter; it keeps the caller's
   * value unless a match sets index 0 to true.
   */
  final boolean[] found;
  final MarkerScanner marker;
  private static final String LABEL;

  static {
    char[] chars = "".toCharArray();
    int index = 0;
    // XOR-decode the string with a five-value rolling key
    while (index < chars.length) {
      int key;
      switch (index % 5) {
      case 0:
        key = 77;
        break;
      case 1:
        key = 105;
        break;
      case 2:
        key = 122;
        break;
      case 3:
        key = 92;
        break;
      default:
        key = 127;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    LABEL = new String(chars).intern();
  }
  
  MarkerDetector(MarkerScanner marker, boolean[] found) {
    this.marker = marker;
    this.found = found;
  }
  
  @Override
  public void visitNode(Node3 node) { 
    final int mode = VisitorSupport.mode;
    int type = node.getType();
    int expected = '/';
    Node3 n;
    if ( mode == 0 ) {
      if ( type != '/' ) {
        return;
      }
      // Requires every '/' node to have a first child, and in the '[' case that child must have a
      // child of its own with a next sibling.
      type = node.getFirstChild().getType();
      expected = '[';
    }
    if ( type == expected ) {
      n = node.getFirstChild().getFirstChild().getNext();
      if ( mode == 0 ) {
        if ( n.getLabel().equals(LABEL) ) {
          found[0] = true;
          this.markDone();
        }
        // The check continues after a match, so the target's next sibling is examined whether or
        // not the first comparison succeeded.
        n = NodeUtil.getTarget(node);
      }
    } else {
      n = NodeUtil.getTarget(node);
    }
    Node3 next = n.getNext();
    if ( mode == 0 ) {
      // A target with no next sibling ends the visit without a match.
      if ( next == null ) {
        return;
      }
      next = n.getNext();
    }
    if ( next.getLabel().equals(LABEL) ) {
      found[0] = true; 
      this.markDone();
    }
  }
}
