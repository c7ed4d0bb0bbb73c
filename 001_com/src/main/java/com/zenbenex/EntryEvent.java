package com.zenbenex;

import java.util.EventObject;

/** An event about an entry, for an {@link EntryEventListener}; its source is the entry. */
public class EntryEvent extends EventObject {

	public EntryEvent(Object entry) {
		super(entry);
	}
}
