/*
 * Writes a node's label under the node's own type, optionally followed by one space, then writes
 * each child through the writer that Dispatch resolves for it. INSTANCE holds the one shared
 * instance.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class OpcodeWriter extends AbstractProcessor {
  static final       EntryWriter INSTANCE = new OpcodeWriter();

  private OpcodeWriter() {
    // This constructor intentionally empty. Nothing special is needed here.
  }

  @Override public void write(final Node3 node, final WriteContext ctx) throws IOException {
    int value = StateHolder.depth;
    NodeState block = ctx.getState();
    block.current = node;
    TreeNode3 treeNode = (TreeNode3) node;
    printPrefix(treeNode, ctx);
    ctx.print(treeNode.getLabel(), treeNode.getType(), treeNode);
    ctx.printTrailing(treeNode);
    Node3 start = treeNode;
    // with the flag set only the node itself is written again
    if (value == 0) {
      // Each pair of types maps to one setting. For example, a type 173 node with
      // spaceAfterSecondGroup on prints its label, then a space under the previous lastType, then
      // its children.
      switch (treeNode.getType()) {
      case 52:
      case 53:
        if (ctx.getSettings().spaceAfterFirstGroup) {
          ctx.print(" ", ctx.lastType, null);
        }
        break;
      case 173:
      case 174:
        if (ctx.getSettings().spaceAfterSecondGroup) {
          ctx.print(" ", ctx.lastType, null);
        }
        break;
      case 175:
      case 176:
        if (ctx.getSettings().spaceAfterThirdGroup) {
          ctx.print(" ", ctx.lastType, null);
        }
        break;
      default:
        break;
      }

      start = treeNode.getFirstChild();
    }

    while (start != null) {
      Dispatch.resolveType(start, ctx.state).write(start, ctx);
      start = start.getNext();
      if (value != 0) break;
    }
  }

}
