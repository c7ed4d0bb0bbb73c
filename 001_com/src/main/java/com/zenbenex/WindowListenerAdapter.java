package com.zenbenex;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Takes a tree's {@link FocusHighlighter} off its window when the window is closed (Path). */
class WindowListenerAdapter extends WindowAdapter {

	private final Window window;
	private final FocusHighlighter highlighter;

	WindowListenerAdapter(Window window, FocusHighlighter highlighter) {
		this.window = window;
		this.highlighter = highlighter;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		window.removeWindowFocusListener(highlighter);
		window.removeWindowListener(this);
	}
}
