package com.zenbenex;

import org.eclipse.swt.events.SelectionEvent;

/**
 * The owner of a control whose selections it handles itself; {@link SelectionHandler3} passes them on.
 */
public abstract class SelectionTarget {

	protected abstract void handleSelection( SelectionEvent event );

	static void handleSelection( SelectionTarget target, SelectionEvent event ) {
		target.handleSelection( event );
	}
}
