package com.zenbenex;

import java.awt.Component;

import javax.swing.RootPaneContainer;

/**
 * Blocks a window while work runs for it: a white veil over the window as its glass pane ({@link GlassPane}), which
 * takes the window's clicks and, through the key dispatcher, its keys. The window's own glass pane is put back
 * after.
 */
final class OverlayHost {

	private final RootPaneContainer window;
	private Component savedGlassPane;

	OverlayHost(RootPaneContainer window) {
		this.window = window;
	}

	void show() {
		savedGlassPane = window.getGlassPane();
		GlassPane pane = new GlassPane(this);
		window.setGlassPane(pane);
		pane.setVisible(true);
	}

	void hide() {
		window.getGlassPane().setVisible(false);
		window.setGlassPane(savedGlassPane);
	}
}
