/*
 * Remembers a window's screen position when created. Once the window closes or starts closing, it
 * clears the owner's dialog, detaches itself from parent, moves the window back and refreshes the
 * window registry.
 */
package com.zenbenex;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RestoreLocationListener extends WindowAdapter {
	final Window w;
	final Window parent;
	private final Point origin;
	final DecorationController owner;
	
	RestoreLocationListener(DecorationController owner, Window w, Window parent) {
		this.owner = owner;
		this.w = w;
		this.parent = parent;
		// getLocationOnScreen needs w to be showing, or it throws IllegalComponentStateException.
		this.origin = w.getLocationOnScreen();
	}
	
	
	
	
	@Override
	public void windowClosed(WindowEvent e) {
		DecorationController.setDialog(owner, null);
		parent.removeWindowListener(this);
		w.setLocation(origin);
		WindowRegistry.getInstance().update();
	}
	
	
	@Override
	public void windowClosing(WindowEvent e) {
		windowClosed(e);
	}
}
