/*
 * Gathers nodes into the caller's set, keeping only the first node for each distinct label, with
 * seenNames shared across all node types.
 */
package com.zenbenex;

import java.util.HashSet;
import java.util.Set;

import app.core.Node3;

class ElementCollector
  extends ProcessingVisitor
{
  private Set<String> seenNames = new HashSet<String>();
  final Set collected;
  final ElementSearch            owner;

  ElementCollector(final ElementSearch owner2, final Set acc)
  {
    owner = owner2;
    collected = acc;
  }

  /**
   * In mode 0, a type-90 node is kept under its own label unless its parent has one of the listed
   * types. A type-47 node is kept under its first child's label unless that child is type 91.
   * Because both share seenNames, a type-47 whose child is labeled x is dropped after a type-90
   * labeled x.
   */
  @Override
  public void visitNode(Node3 node) {
    int flags = Flags.mode;
    int type = node.getType();
    if (flags == 0) {
      if (type == 90) {
        switch (((TreeNode3) node).getParentNode().getType()) {
          case 21:
          case 22:
          case 24:
          case 25:
          case 26:
          case 27:
          case 28:
          case 91:
            return;
          default:
            break;
        }
        if (seenNames.add(node.getLabel())) {
          collected.add(node);
        }
        return;
      }
      if (type != 47) return;
      if (node.getFirstChild().getType() == 91) return;
    } else if (type == 90) {
      return;
    }
    boolean added = seenNames.add(node.getFirstChild().getLabel());
    if (flags == 0 && added) {
      collected.add(node);
    }
  }

}
