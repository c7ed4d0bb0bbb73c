/*
 * Supplies tooltip text for the host's tree from the node under the mouse. A LabeledNode yields
 * its target's text and a LabeledTreeNode yields its display name. Anything else, including a null
 * or non-mouse event or a point over no row, yields null.
 */
package com.zenbenex;

import java.awt.AWTEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

class TreeTooltipProvider2
implements TooltipProvider {
    final ModeHolder host;

    TreeTooltipProvider2(ModeHolder modeHolder) {
        this.host = modeHolder;
    }

    @Override
    public String getToolTipText(JComponent component, AWTEvent event) {
        if (BuildFlags.state == 0 ? event == null : false) {
            return null;
        }
        if (BuildFlags.state == 0 ? !(event instanceof MouseEvent) : false) {
            return null;
        }
        MouseEvent mouseEvent = (MouseEvent)event;
        // getPathForLocation gives null when the pointer is over no row, and then node is null.
        TreePath treePath = ModeHolder.getTree(this.host).getPathForLocation(mouseEvent.getX(), mouseEvent.getY());
        Object node = BuildFlags.state == 0 ? (treePath != null ? treePath.getLastPathComponent() : null) : treePath;
        // LabeledNode is tested first, so it wins over LabeledTreeNode.
        boolean matches = node instanceof LabeledNode;
        if (BuildFlags.state == 0) {
            if (matches) return LabeledNode.getTarget((LabeledNode)node).getText();
            matches = node instanceof LabeledTreeNode;
        }
        if (!matches) {
            return null;
        }
        return ((LabeledTreeNode)node).getDisplayName();
    }
}
