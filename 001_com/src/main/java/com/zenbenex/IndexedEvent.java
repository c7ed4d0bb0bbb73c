/*
 * Event carrying its source plus an int index fixed when the event is created.
 */
package com.zenbenex;

import java.util.EventObject;

public class IndexedEvent extends EventObject {
	private final int index;

	public IndexedEvent(Object source, int index) {
		super(source);
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}
}
