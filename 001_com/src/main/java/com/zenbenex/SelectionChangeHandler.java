package com.zenbenex;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

class SelectionChangeHandler implements ISelectionChangedListener {
    final CounterHolder owner;
    SelectionChangeHandler(CounterHolder owner) {
        this.owner = owner;
    }
    @Override
	public void selectionChanged(final SelectionChangedEvent event) {
        CounterHolder.onSelectionChanged(owner);
    }
}
