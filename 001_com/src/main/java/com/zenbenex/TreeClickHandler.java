/*
 * A mouse handler that toggles a tree row's checked state on press, using the owner's row bounds
 * and checkbox width to locate the checkbox area.
 */
package com.zenbenex;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

class TreeClickHandler extends MouseAdapter {

private long lastClickTime = 0;
private JTree tree;
final TableController owner;

public TreeClickHandler(final TableController owner, final JTree tree) {
    this.owner = owner;
    this.tree = tree;
}

@Override
public void mousePressed(final MouseEvent event) {
    if (Flags.debug) {
        return;
    }

    if (!tree.isEnabled()) {
        return;
    }

    final int clickPath = tree.getRowForLocation(event.getX(),
        event.getY());
    // getRowForLocation gives -1 when the press is off every row, and add-selection clicks never
    // toggle.
    if (clickPath > -1 && !TextEditActions.isAddSelectionClick(event)) {
        final Rectangle mouseBounds = TableController.getRowBoundsFor(owner, tree, clickPath);
        // Example: a previous press at 1000 ms and this one at 1250 ms gives 250, which is under
        // 300, so the row toggles wherever it was hit.
        boolean afterTimeThreshold =
            (event.getWhen() - lastClickTime) >= 300L;
        // toggle on a click over the checkbox, or on a quick repeated click anywhere else on the row
        if ((event.getX() >= mouseBounds.x && event.getX() <= mouseBounds.x + TableController.getCheckBoxFor(owner).getWidth()) ||
            !afterTimeThreshold) {
            TableController.toggleRowFor(owner, tree, clickPath);
        }
    }
    // Recorded for every press that passes the checks above, including presses off any row, so the
    // next press measures its interval from this one.
    lastClickTime = event.getWhen();
}
}
