package com.zenbenex;

import java.awt.Window;
import java.io.File;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Writes the nodes of the tree to the export file.
 */
class ExportTask implements Runnable {

  /** The owner of this task. */
  final CheckBoxOwner owner;

  /** The JTree that contains the selection model. */
  final JTree tree;

  /** The top level container. */
  final Window window;

  /** The export panel. */
  final ExportPanel panel;

  /** The list of selected paths for the current JTree. */
  final List selectedPaths;

  /** The name of the file to export. */
  private final static String FILE_NAME;
  static {
    char[] array = "".toCharArray();
    int n = array.length;
    int k = 0;
    // Each character is XORed with a rotating five-value key
    while (k < n) {
      array[k] = (char) (array[k] ^ (k % 5 == 0 ? 0x5A : (k % 5 == 1 ? 0x75 : (k % 5 == 2 ? 0x02 : (k % 5 == 3 ? 0x2A : 0x79)))));
      ++k;
    }
    FILE_NAME = new String(array).intern();
  }

  /**
   * Creates an instance with the given JTree, top-level container, panel and
   * selections.
   */
  ExportTask(CheckBoxOwner owner, JTree tree, Window window, ExportPanel panel,
             List selectedPaths) {
    this.owner = owner;
    this.tree = tree;
    this.window = window;
    this.panel = panel;
    this.selectedPaths = selectedPaths;
  }

  /**
   * Processes the items under the JTree by writing their contents to the file.
   */
  @Override
  public void run() {
    try {
      File f = new File("", FILE_NAME);
      FileIO.prepare(f);

      CheckBoxOwner.setExportFile(owner, f);
      DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
      DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
      CheckBoxOwner.exportNodes(owner, root, window, panel, tree, f);
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      CheckBoxOwner.restoreSelection(owner, tree, selectedPaths);
    }
  }
}
