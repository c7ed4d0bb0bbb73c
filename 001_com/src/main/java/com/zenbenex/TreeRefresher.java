/*
 * Runnable that builds an editor for the request, shows it in the panel, then selects the held
 * path in the tree and publishes the editor through result[0].
 */
package com.zenbenex;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

class TreeRefresher implements Runnable {

  final ExportPanel panel;
  final TypeLookup request;
  final JTree tree;
  final PathHolder path;
  final AbstractEditorPanel[] result;
  final CheckBoxOwner owner;

  TreeRefresher(CheckBoxOwner owner, ExportPanel panel, TypeLookup request, JTree tree, PathHolder path, AbstractEditorPanel[] result) {
    this.owner = owner;
    this.panel = panel;
    this.request = request;
    this.tree = tree;
    this.path = path;
    this.result = result;
  }

  @Override
  public void run() {
    AbstractEditorPanel editor = panel.createEditor(request);

    panel.showPanel(editor);
    panel.revalidate();
    panel.repaint();

    tree.setSelectionPath(new TreePath(path.getPath()));
    // The one-element array lets the code that created this Runnable read the editor after run
    // completes.
    result[0] = editor;
  }
}
