/*
 * Writes a node as a block: it records the node as the context's current node, prints a fixed text
 * and the node's trailing content between two newlines, and then hands the node's first child to
 * the writer that Dispatch.resolveType picks for it.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class CodeBlockWriter extends AbstractProcessor {  
  /**
   * Shared instance, created at the end of the static initializer after TEXT has been set.
   */
  static final EntryWriter NULL;

  private static final String TEXT;

  static {
    char[] chars = "".toCharArray();
    int index = 0;
    // XOR-decode the string with a five-value rolling key
    while (index < chars.length) {
      int key;
      switch (index % 5) {
      case 0:
        key = 82;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 10;
        break;
      case 3:
        key = 107;
        break;
      default:
        key = 12;
      }
      chars[index] = (char) (chars[index] ^ key);
      index++;
    }
    // Interned, so every write prints the same String instance.
    TEXT = new String(chars).intern();
    NULL = new CodeBlockWriter();
  }

  @Override
  public void write(Node3 entry, WriteContext context) throws IOException {
    context.getState().current = entry;
    context.newline();
    context.print(TEXT, 122, entry);
    // The cast requires every entry passed here to be a TreeNode3; any other Node3 fails with a
    // ClassCastException.
    context.printTrailing((TreeNode3) entry);
    context.newline();
    final Node3 p = entry.getFirstChild();
    // Only the first child is dispatched, and this method does not walk that child's siblings.
    Dispatch.resolveType(p, context.state).write(p, context);
  }
  
  protected CodeBlockWriter() { }
}
