/*
 * Forwards each SWT mouse double-click to ResultsPanel.handleDoubleClick for the panel given at
 * construction; other mouse events do nothing.
 */
package com.zenbenex;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class DoubleClickListener extends MouseAdapter {
    final ResultsPanel owner;
    
    DoubleClickListener(final ResultsPanel owner) {
        this.owner = owner;
    }
    
    public void mouseDoubleClick(final MouseEvent mouseEvent) {
        ResultsPanel.handleDoubleClick(this.owner);
    }
}
