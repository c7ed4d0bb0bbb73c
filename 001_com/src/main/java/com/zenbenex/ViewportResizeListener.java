/*
 * Keeps a WrappingLabel sized to its enclosing viewport: when the label's parent is resized, the
 * label's size is recomputed for that viewport, while moves are ignored.
 */
package com.zenbenex;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

import javax.swing.JViewport;

class ViewportResizeListener implements HierarchyBoundsListener {
	final WrappingLabel wrappingLabel;

	ViewportResizeListener(WrappingLabel wrappingLabel) {
        this.wrappingLabel = wrappingLabel;
    }

	@Override
	public void ancestorMoved(HierarchyEvent e) {
    }

	@Override
	public void ancestorResized(HierarchyEvent e) {
        boolean debugFlag = OptionKind.debugFlag;
        // Resizes of other ancestors are ignored.
        if (e.getChanged() == wrappingLabel.getParent()) {
            JViewport viewport = WrappingLabel.findViewportFor(wrappingLabel,
                    wrappingLabel.getParent());
            // Without a viewport, or with OptionKind.debugFlag set, the listener removes itself,
            // so no later resize reaches it.
            if (!debugFlag) {
                if (viewport != null) {
                    WrappingLabel.computeSizeFor(wrappingLabel, viewport);
                    return;
                }
            }
            wrappingLabel.removeHierarchyBoundsListener(this);
        }
    }
}
