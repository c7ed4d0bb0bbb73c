package com.zenbenex;

import java.awt.AWTEvent;

import javax.swing.JComponent;

/**
 * Gives the tooltip of a component for an event on it (a mouse event at the point the tooltip is for).
 */
interface TooltipProvider {

	/** The tooltip, or null for none. */
	String getToolTipText(JComponent component, AWTEvent event);
}
