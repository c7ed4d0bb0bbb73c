/*
 * Lengthens the tooltip dismiss delay to 8000 ms while the mouse is over a component, then
 * restores the delay saved at construction.
 */
package com.zenbenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

class TooltipDelayHandler extends MouseAdapter {

	/**
	 * Captured once when the handler is created, so later changes to the shared delay are
	 * overwritten on exit.
	 */
	final int originalDelay = ToolTipManager.sharedInstance().getDismissDelay();
	final ClickHandler owner;

	TooltipDelayHandler(ClickHandler owner) {
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		// The ToolTipManager is shared, so this delay applies to every tooltip until exit.
		ToolTipManager.sharedInstance().setDismissDelay(8000);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		ToolTipManager.sharedInstance().setDismissDelay(this.originalDelay);
	}
}
