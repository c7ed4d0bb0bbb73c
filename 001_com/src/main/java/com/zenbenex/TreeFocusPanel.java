/*
 * Passes focus requests on this panel straight to its tree, so focusing the panel puts keyboard
 * focus in the tree; the owning browser is kept as owner.
 */
package com.zenbenex;

import javax.swing.JPanel;
import javax.swing.JTree;

class TreeFocusPanel extends JPanel {
    TreeFocusPanel(final HelpBrowser browser, final JTree tree) {
        owner = browser;
        this.tree = tree;
    }

    @Override
    public boolean requestFocusInWindow() {
        return tree.requestFocusInWindow();
    }

    final JTree tree;
    final HelpBrowser owner;
}
