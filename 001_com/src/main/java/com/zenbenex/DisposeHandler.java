/*
 * Calls dispose on the owning resource manager when the SWT widget this listener is registered on
 * gets disposed.
 */
package com.zenbenex;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class DisposeHandler implements DisposeListener {
	final RefCountedResourceManager owner;
	
	DisposeHandler(RefCountedResourceManager owner) {
		this.owner = owner;
	}

	@Override
	public void widgetDisposed(DisposeEvent ev) {
		owner.dispose();
	}
}
