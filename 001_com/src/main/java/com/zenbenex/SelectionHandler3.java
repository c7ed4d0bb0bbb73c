/*
 * Forwards each SWT widget selection event, together with the owner given at construction, to the
 * static SelectionTarget.handleSelection.
 */
package com.zenbenex;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectionHandler3 extends SelectionAdapter {

	final SelectionTarget owner;

	SelectionHandler3(SelectionTarget selectionTarget) {
		super();
		owner = selectionTarget;
	}

	public void widgetSelected(SelectionEvent event) {
		SelectionTarget.handleSelection(owner, event);
	}
}
