/*
 * Renders file chooser tree rows. Non-File values show their string form. A File shows a name
 * chosen by the look and feel, its leaf state, and whether it has a parent.
 */
package com.zenbenex;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;

class FileTreeCellRenderer
  extends DefaultTreeCellRenderer

{
  final FileChooserDialog      owner;

  private FileTreeCellRenderer(FileChooserDialog dialogFrame) {
    owner = dialogFrame;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree,
      Object value,
      boolean sel,
      boolean expanded,
      boolean leaf,
      int row,
      boolean hasFocus)
  {
    boolean cfgOpts = Config.rendererFlag;
    // Passing false for leaf makes the default renderer pick the folder icons for every row.
    Component ret = super.getTreeCellRendererComponent(tree, value, sel, expanded, false, row, hasFocus);
    if (!cfgOpts) {
      if (!(value instanceof File)) {
        setText(String.valueOf(value));
        return ret;
      }
    }
    File file = (File)value;
    boolean htmlDisplay = UIManager.getLookAndFeel().isNativeLookAndFeel();
    // On a native look and feel, root files keep the superclass text and other files show getName.
    // Otherwise a leaf shows getName, and a non-leaf with a parent shows getName.
    done: {
      if (!cfgOpts) {
        if (htmlDisplay) {
          if (file.getParent() == null) break done;
          setText(file.getName());
          if (!cfgOpts) break done;
        }
        htmlDisplay = leaf;
      }
      if (!htmlDisplay) {
        if (file.getParent() != null) {
          setText(file.getName());
          if (!cfgOpts) {return this;}
        }
        // Only parentless non-leaf files reach here. An existing one shows the system display
        // name. A missing one shows the prefix plus its path if it is a drive, else getName.
        FileSystemView view = FileSystemView.getFileSystemView();
        display: {
          if (!cfgOpts) {
            if (!file.exists()) break display;
            setText(view.getSystemDisplayName(file));
          }
          if (!cfgOpts) {return this;}
        }
        setText(view.isDrive(file) ? driveLabelPrefix + file.toString() + "" : file.getName());
        return this;
      }
      setText(file.getName());
    }
    if (!cfgOpts) {return ret;}
    setText(String.valueOf(value));
    return ret;
  }

  FileTreeCellRenderer(final FileChooserDialog owner2, EmptyMarker2 arg1) {
    this(owner2);
  }

  private static final String driveLabelPrefix = decode("", 114, 68, 57, 55, 49);

  // Reverses the XOR masking applied to the string literals of this class.
  private static String decode(String encoded, int... key) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ key[i % key.length]);
    }
    return new String(chars).intern();
  }

}
