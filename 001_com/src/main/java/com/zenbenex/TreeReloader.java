/*
 * Runnable that calls reload on its DefaultTreeModel, letting a full tree refresh be queued and
 * run later.
 */
package com.zenbenex;

import javax.swing.tree.DefaultTreeModel;

class TreeReloader implements Runnable {

    final DefaultTreeModel model;
    final CheckBoxOwner view;

    TreeReloader(
        CheckBoxOwner view,
        DefaultTreeModel model
    ) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void run() {
        model.reload();
    }
}
