/*
 * Relays every JFace selection change to SaveTarget.onSelectionChanged for its owner, ignoring the
 * event's contents.
 */
package com.zenbenex;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeHandler implements ISelectionChangedListener {
    final SaveTarget owner;
    SelectionChangeHandler(SaveTarget owner) {
        this.owner = owner;
    }
    @Override
	public void selectionChanged(final SelectionChangedEvent event) {
        SaveTarget.onSelectionChanged(owner);
    }
}
