package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

/**
 * What NodeSerializer2 writes and reads: a name with one item (its label, count and three flags) or with several
 * items (the ones added as children).
 */
class Entry {
	private final String name;
	private final ListItem item;
	private final List children = new ArrayList();

	Entry(String name, String label, int count, boolean hidden, boolean readOnly, boolean locked) {
		this.name = name;
		this.item = new ListItem(label, count, hidden, readOnly, locked);
	}

	void addChild(String label, int count, boolean hidden, boolean readOnly, boolean locked) {
		children.add(new ListItem(label, count, hidden, readOnly, locked));
	}

	/** Whether the entry holds only its own item. */
	boolean isEmpty() {
		return children.isEmpty();
	}

	String getName() {
		return name;
	}

	ListItem[] getItems() {
		return (ListItem[]) children.toArray(new ListItem[children.size()]);
	}

	String getLabel() {
		return item.getLabel();
	}

	int getCount() {
		return item.getCount();
	}

	boolean isHidden() {
		return item.isHidden();
	}

	boolean isReadOnly() {
		return item.isReadOnly();
	}

	boolean isLocked() {
		return item.isLocked();
	}
}
