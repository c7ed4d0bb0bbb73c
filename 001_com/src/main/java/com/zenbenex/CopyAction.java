/*
 * Copies the text of the selected tree nodes to the system clipboard. The static block fills a
 * three-slot string table. The constructor uses slots 1 and 2 as an action property key and value.
 * Slot 0 names a system property, and the length of that property's value is cut from the end of
 * the copied text. actionPerformed has NodeFactory.appendTree write each selected node's subtree
 * into one buffer, trims that tail, puts the result on the clipboard and clears the tree
 * reference.
 */
package com.zenbenex;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

class CopyAction extends AbstractAction
{
  private JTree tree;

  private static final String[] strings;

  // Decodes the string table.
  static
  {
    String[] decoded = new String[3];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    // Steps run -1, 0, 1. The switch below stores each finished string and picks the next slot, so
    // slots fill in the order 0, 1, 2 before the table is published.
    int step = -1;
    next:
    while (true)
    {
      int current = step;
      char[] source = encoded.toCharArray();
      int length = source.length;
      int pos = 0;
      int limit = length;
      char[] chars = source;
      int mode;
      // A one-character source goes straight to the transform. A longer source checks for the end
      // first, and an empty source finishes at once with no transform.
      if (length == 1)
      {
        mode = 0;
      }
      else
      {
        mode = 1;
      }
      while (true)
      {
        if (mode == 0)
        {
          char[] work = chars;
          int slot = pos;
          while (true)
          {
            char c = work[slot];
            int key;
            // The key cycles through five values by position, so the character at position 7 takes
            // the key for 7 % 5 = 2.
            switch (pos % 5)
            {
              case 0:
                key = 18;
                break;
              case 1:
                key = 8;
                break;
              case 2:
                key = 103;
                break;
              case 3:
                key = 46;
                break;
              default:
                key = 53;
                break;
            }
            work[slot] = (char) (c ^ key);
            pos++;
            if (limit != 0)
            {
              break;
            }
            work = chars;
            slot = limit;
          }
          mode = 1;
          continue;
        }
        if (limit <= pos)
        {
          String value = new String(chars).intern();
          switch (current)
          {
            case 0:
              target[index] = value;
              target = decoded;
              index = 2;
              encoded = "";
              step = 1;
              continue next;
            case 1:
              target[index] = value;
              strings = decoded;
              break next;
            default:
              target[index] = value;
              target = decoded;
              index = 1;
              encoded = "";
              step = 0;
              continue next;
          }
        }
        mode = 0;
      }
    }
  }

  public CopyAction(JTree tree, boolean enabled)
  {
    this.tree = tree;
    setEnabled(enabled);
    putValue(strings[1], strings[2]);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Read once at the start. When set, the method returns right after the first selected node and
    // leaves the clipboard untouched.
    boolean b = StateFlag.active;
    StringBuffer buffer = new StringBuffer(200);
    TreePath[] selection =
        tree.getSelectionPaths();
    for (int i = 0; i < selection.length; i++)
    {
      Object last =
          selection[i].getLastPathComponent();
      NodeFactory.appendTree(
          (DataTreeNode) last, 0, buffer);
      if (b)
      {
        return;
      }
    }
    if (!b)
    {
      if (buffer.length() <= 0)
      {
        tree = null;
        return;
      }
    }
    // Removes as many trailing characters as the named property's value holds. A buffer shorter
    // than that makes setLength throw.
    buffer.setLength(buffer.length()
        - System.getProperty(strings[0])
            .length());
    Toolkit.getDefaultToolkit()
        .getSystemClipboard()
        .setContents(
            new StringSelection(buffer
                .toString()),
            null);
    tree = null;
  }

}
