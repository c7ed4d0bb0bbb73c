/*
 * Builds a tree entry from one syntax node by reading its direct children into a flag value, a
 * name, a label, a list of EntryItem objects and a list of names. A type-35 child clears valid.
 * Callers then use isValid and checkName.
 */
package com.zenbenex;

import java.util.ArrayList;

import app.core.Node3;

class AstScanner extends TreeEntry {
  boolean valid = true;
  String name;

  /**
   * Reads each child once, in order, so a repeated child type overwrites the earlier value. When
   * Flags.mode is nonzero, no child is read.
   */
  public AstScanner(Node3 node) {
    int flags = Flags.mode;
    Node3 parent = node.getFirstChild();
    while (parent != null) {
      if (flags != 0) { break; }
      Node3 frame;
      switch (parent.getType()) {
        case 33:
          this.flags = NodeTypeChecker.intValue(parent);
          break;
        case 35:
          valid = false;
          break;
        case 36:
          this.name = parent.getFirstChild().getLabel();
          break;
        case 82:
          frame = parent.getFirstChild();
          if (frame != null) {
            itemsList = new ArrayList<>(5);
            while (frame != null) {
              if (frame.getType() == 41) itemsList.add(new EntryItem(frame));
              frame = frame.getNext();
            }
          }
          break;
        case 90:
          label = parent.getLabel();
          break;
        case 130:
          names = new ArrayList<>(4);
          frame = parent.getFirstChild();
          while (frame != null) {
            if (frame.getType() == 90) names.add(frame.getLabel());
            frame = frame.getNext();
          }
          break;
        default:
          break;
      }
      parent = parent.getNext();
    }
  }

  /**
   * In mode 0 this returns true when name differs from expectedName, and a null name counts as
   * different. In any other mode it returns true only on an exact match.
   */
  public boolean checkName() {
    return Flags.mode == 0 ? !expectedName.equals(name) : expectedName.equals(name);
  }
  public boolean isValid() { return valid; }

  private static final String expectedName = decode("", 2, 4, 29, 112, 19);

  // Reverses the XOR masking applied to the string literals of this class.
  private static String decode(String encoded, int... key) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ key[i % key.length]);
    }
    return new String(chars).intern();
  }

}
