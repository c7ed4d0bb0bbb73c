package com.zenbenex;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;

class WindowDragHandler {
	private Component component;
	private int offsetX;
	private int offsetY;
	private Window window;

	public WindowDragHandler(final Window aWindow, final Component aComponent) {
		this.window = aWindow;
		this.component = aComponent;
		this.component.addMouseListener(createMouseListener());
		this.component.addMouseMotionListener(createMotionListener());
	}

	private MouseListener createMouseListener() {
		return new DragHandler(this);
	}

	private MouseMotionAdapter createMotionListener() {
		return new DragWindowListener(this);
	}


	// Static helper for nested class access
	static Component getComponent(final WindowDragHandler aHandler) {
		return aHandler.component;
	}


	// Static helper for nested class access
	static int setOffsetX(final WindowDragHandler aHandler, final int aX) {
		aHandler.offsetX = aX;
		return aX;
	}


	// Static helper for nested class access
	static Window getWindow(final WindowDragHandler aHandler) {
		return aHandler.window;
	}


	// Static helper for nested class access
	static int setOffsetY(final WindowDragHandler aHandler, final int aY) {
		aHandler.offsetY = aY;
		return aY;
	}


	// Static helper for nested class access
	static int getOffsetX(final WindowDragHandler aHandler) {
		return aHandler.offsetX;
	}


	// Static helper for nested class access
	static int getOffsetY(final WindowDragHandler aHandler) {
		return aHandler.offsetY;
	}

}
