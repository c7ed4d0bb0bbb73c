/*
 * Swing action that expands the tree paths it collects and then brings the selection into view.
 * The constructor sets the icon, one text value and an accelerator using keys from TEXTS, which
 * the static block fills when the class loads. doInBackground gathers TreePath entries with a
 * PathCollector; onResult, when StateFlag.active is false, expands each one, scrolls to the
 * selected path if there is one and disables the action.
 */
package com.zenbenex;

import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

class ExpandAllAction extends TreeScroller
{

  /**
   * Four entries; the constructor uses three of them as property keys and one as a value.
   */
  private static final String[] TEXTS;

  // Decodes the masked action property strings
  static {
    String[] result = new String[4];
    String[] target = result;
    // Each pass through the outer loop stores one entry: next moves from -1 to 0, 1 and 2, so
    // slots 0, 1, 2 and 3 are filled in that order before TEXTS is assigned.
    int slot = 0;
    String encoded = "";
    int next = -1;
    outer:
    while (true) {
      int current = next;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int index = pos;
          while (true) {
            char c = work[index];
            int key;
            switch (pos % 5) {
              case 0:
                key = 37;
                break;
              case 1:
                key = 70;
                break;
              case 2:
                key = 40;
                break;
              case 3:
                key = 103;
                break;
              default:
                key = 123;
                break;
            }
            work[index] = (char) (c ^ key);
            pos++;
            if ((limit = limit) != 0) {
              break;
            }
            work = buffer;
            index = limit;
          }
          state = 1;
          continue;
        }
        if ((limit = limit) <= pos) {
          String decoded = new String(buffer).intern();
          int index = limit;
          switch (current) {
            case 0:
              target[slot] = decoded;
              target = result;
              slot = 2;
              encoded = "";
              next = 1;
              continue outer;
            case 1:
              target[slot] = decoded;
              target = result;
              slot = 3;
              encoded = "";
              next = 2;
              continue outer;
            case 2:
              target[slot] = decoded;
              TEXTS = result;
              break outer;
            default:
              target[slot] = decoded;
              target = result;
              slot = 1;
              encoded = "";
              next = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }

  public ExpandAllAction(JTree tree, Icon icon)
  {
    super(tree, false);
    putValue(TEXTS[3], icon);
    putValue(TEXTS[1], TEXTS[2]);
    // Accelerator built from key code 521 plus the platform's menu shortcut modifier, so the
    // modifier differs between platforms.
    putValue(TEXTS[0], KeyStroke.getKeyStroke(521, 
      Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
  }

  @Override
  protected Object doInBackground(Window w) throws Exception {
    // Filled by PathCollector while it walks the tree; this list is what the background step
    // returns.
    List list = new ArrayList();

    PathCollector visitor = new PathCollector(this, list);
    visitor.collect(this.tree);
    return list;
  }

  @Override
  protected void onResult(Object result, Window w) {
    // When StateFlag.active is true the loop stops at the first path and nothing is expanded,
    // scrolled or disabled; otherwise three paths are all expanded in list order before the
    // selection is handled.
    boolean enabled = StateFlag.active;
    List paths = (List)result;
    int i = 0;
    int n = paths.size();
    JTree current;
    while (true) {
      if (i < n) {
        TreePath path = (TreePath)paths.get(i);
        current = this.tree;
        if (enabled) {
          break;
        }
        current.expandPath(path);
        i++;
        if (!enabled) {
          continue;
        }
      }
      current = this.tree;
      break;
    }
    TreePath selectionPath = current.getSelectionPath();

    if (!enabled) {
      // With nothing selected no scroll happens, but the action is still disabled.
      if (selectionPath != null) {
        scrollToPath(selectionPath);
      }

      setEnabled(false);
    }
  }
}
