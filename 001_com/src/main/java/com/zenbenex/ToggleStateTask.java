/*
 * An expandable container that, on its first qualifying content swap, hides the button bar's
 * content panel and shows the wrapper panel in the owning catalog. The toggle button's selection
 * is captured once at construction. In build mode 0, a toggle that was selected at that point
 * suppresses the switch.
 */
package com.zenbenex;

import java.awt.Container;

import javax.swing.JPanel;

import app.core.ButtonBarBase;

class ToggleStateTask extends ExpandableContainer{

private final boolean initialSelected;
final ButtonBarBase panel;
final JPanel wrapperPanel;
final Catalog owner;
private boolean done;

ToggleStateTask(final Catalog owner, final Container expandableComponent, final Container dummyComponent,
    ToggleListener listener, final ButtonBarBase panel,
    final JPanel wrapperPanel) {
    super(expandableComponent, dummyComponent, listener);
    this.owner = owner;
    this.panel = panel;
    this.wrapperPanel = wrapperPanel;
    initialSelected = Catalog.getToggleButton(owner).isSelected();
    done = false;
}

@Override
protected void swapContent(final Container expandableComponent) {
    super.swapContent(expandableComponent);
    // The done flag makes the visibility switch happen at most once; later swaps run only the
    // superclass behaviour.
    if (done) {
        return;
    }

    if (BuildFlags.mode == 0) {
        if (initialSelected) {
            return;
        }
    }

    owner.setComponentVisible(panel.getContentPanel(), false);
    owner.setComponentVisible(wrapperPanel, true);
    done = true;
}
}
