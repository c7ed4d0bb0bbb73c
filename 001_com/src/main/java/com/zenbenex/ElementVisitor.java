package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

/**
 * Writes an element node with its label and its content.
 */
class ElementVisitor extends AbstractProcessor {

  /** The text written in front of a labelled element. */
  private final static String LABEL;

  private ElementVisitor() {
  }
  static {
    char[] array = "".toCharArray();
    int n = array.length;
    int k = 0;
    // Each character is XORed with a rotating five-value key
    while (k < n) {
      array[k] = (char) (array[k] ^ (k % 5 == 0 ? 0x05 : (k % 5 == 1 ? 0x01 : (k % 5 == 2 ? 0x5D : (k % 5 == 3 ? 0x38 : 0x7F)))));
      ++k;
    }
    LABEL = new String(array).intern();
  }

  /** The shared instance of the element visitor. */
  static final EntryWriter INSTANCE = new ElementVisitor();

  @Override
  public void write(Node3 d, WriteContext context) throws IOException {
    int p = StateHolder.depth;

    context.getState().current = d;

    TreeNode3 node = (TreeNode3)d;
    printPrefix(node, context);
    if (p == 0) {
      if (!d.getLabel().equals("")) {
        context.print(LABEL, 118, node);
        context.printTrailing(node);
        if (context.getSettings().spaceAfterLabel) {
          context.print(" ", 118, null);
        }
      }
      d = d.getFirstChild();
    }

    TreeNode3 content = emit(118, (TreeNode3)d, false, false, context);
    context.lastType = 118;

    d = content.getNext();
    Dispatch.resolveType(d, context.state).write(d, context);
    context.lastType = 20;
  }
}
