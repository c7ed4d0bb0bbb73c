/*
 * Writes one node: it prints the node's prefix, a fixed tag as type 145 and any trailing text,
 * then completes the node before handing each child to the writer that Dispatch resolves for it. A
 * first child of type 126 gets its own emit step, and writing then resumes at the child of type
 * 35.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class FrameWriter extends AbstractProcessor {
  static final EntryWriter INSTANCE;
  private static final String TAG;

  private FrameWriter() {
    // This constructor intentionally empty. Nothing special is needed here.
  }

  @Override public void write(final Node3 node, final WriteContext ctx) throws IOException {
    int value = StateHolder.depth;
    NodeState block = ctx.getState();
    block.current = node;
    TreeNode3 treeNode = (TreeNode3) node;
    printPrefix(treeNode, ctx);
    ctx.print(TAG, 145, treeNode);
    ctx.printTrailing(treeNode);
    complete(node, false, ctx);
    Node3 parent = (TreeNode3) node.getFirstChild();
    Node3 start = parent;
    // The node must have a first child, because that child's type is read without a null check.
    int kind = node.getFirstChild().getType();
    if (value != 0 || kind == 126) {
      // with the flag set the kind itself decides, otherwise the setting does
      boolean breakLine = (value != 0) ? kind != 0 : ctx.getSettings().breakBefore;
      if (breakLine) {
        ctx.newline();
        ctx.lastType = 145;
      }
      emit(145, (TreeNode3) node.getFirstChild(), false, false, ctx);
      start = NodeUtil.findChild(node, 35);
    }

    // Siblings are written in order. With the flag set only the first one is written, and the
    // method returns before lastType is reset to 20.
    while (start != null) {
      Dispatch.resolveType(start, ctx.state).write(start, ctx);
      start = start.getNext();
      if (value != 0) return;
    }
    ctx.lastType = 20;
  }

  static {
    char[] buf = "".toCharArray();
    int i = 0x00000000;
    int l = buf.length;
    // a single character is decoded before the length check
    boolean m = (l == 1);
    while (true) {
      if (m) {
        int k;
        switch (i % 5) {
        case 0:
          k = 84;
          break;
        case 1:
          k = 27;
          break;
        case 2:
          k = 28;
          break;
        case 3:
          k = 52;
          break;
        default:
          k = 109;
        }
        int j = buf[i];
        buf[i++] = (char)(j ^ k);
      }
      if (l <= i) {
        break;
      }
      m = true;
    }
    TAG = new String(buf).intern();
    INSTANCE = new FrameWriter();
  }

}
