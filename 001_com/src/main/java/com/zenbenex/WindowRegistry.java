package com.zenbenex;

import java.awt.Window;

/**
 * The program's windows: {@link #update} lays out and repaints those that show, after a window moved back
 * (RestoreLocationListener).
 */
final class WindowRegistry {

	private static final WindowRegistry instance = new WindowRegistry();

	private WindowRegistry() {
	}

	static WindowRegistry getInstance() {
		return instance;
	}

	void update() {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i].isShowing()) {
				windows[i].validate();
				windows[i].repaint();
			}
		}
	}
}
