/*
 * Writes a node by passing each child to the writer that Dispatch resolves for it, then prints the
 * node's label and trailing text and completes the node.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ChildrenVisitor extends AbstractProcessor {

  private ChildrenVisitor() {
  }

  /** The object to share for this strategy. */
  static final EntryWriter INSTANCE = new ChildrenVisitor();

  @Override
  public void write(Node3 d, WriteContext context) throws IOException {
    int f = StateHolder.depth;

    context.getState().current = d;

    Node3 child = d.getFirstChild();
    while(child != null) {
      Dispatch.resolveType(child, context.state).write(child, context);
      child = child.getNext();
      // When StateHolder.depth is nonzero, only the first child is written and the label is never
      // printed.
      if (f != 0) return;
    }

    boolean breakBefore = context.getSettings().breakBeforeLabel;
    if (f != 0) return;
    // The newline before the label depends on the breakBeforeLabel setting.
    if (breakBefore) {
      context.newline();
    }
    context.print(d.getLabel(), d.getType(), d);
    context.printTrailing((TreeNode3)d);
    complete(d, false, context);
  }
}
