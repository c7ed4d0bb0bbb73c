/*
 * When the shell is disposed, releases the font that FontCache returns for that shell, tying the
 * font's lifetime to the window.
 */
package com.zenbenex;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;

final class ShellDisposeListener implements DisposeListener {
	final Shell shell;

	ShellDisposeListener(Shell shell) {
		this.shell = shell;
	}

	public void widgetDisposed(DisposeEvent e) {
		FontCache.releaseFont(FontCache.lookupFont(this.shell));
	}
}
