/*
 * A mutable list entry holding a name, a count and hidden, read-only and locked flags; name serves
 * as its label, its string form and its sort key.
 */
package com.zenbenex;

public final class ListItem implements Comparable {
	private boolean hidden;
	private boolean readOnly;
	private boolean locked;
	
	private int count ;
	private String name;
	
    // items are ordered by name

	public ListItem(
		String name, int count, boolean hidden, boolean readOnly,
		boolean locked) {
		this.name = name;
		this.count = count;
		this.hidden = hidden;
		this.readOnly = readOnly;
		this.locked = locked;
	}
	
	@Override
	public int compareTo(Object b) {
		// The argument is cast to ListItem, so comparing with any other type throws
		// ClassCastException.
		return this.name.compareTo(((ListItem)b).name);
	}
	
	public int getCount() {
		return count;
	}
	public String getName() {
		return name;
	}
	public String getLabel() {
		return name;
	}
	public boolean isHidden() {
		return hidden;
	}
	public boolean isReadOnly() {
		return readOnly;
	}
	public boolean isLocked() {
		return locked;
	}
	public void setHidden(boolean value) {
		hidden = value;
	}
	public void setName(String value) {
		name = value;
	}
	public void setReadOnly(boolean value) {
		readOnly = value;
	}
	public void setLocked(boolean value) {
		locked = value;
	}
	@Override
	public String toString() {
		return name;
	}
	
	/**
	 * count has no instance setter, so this package-level static changes it and returns the value
	 * stored.
	 */
	static int setCount(ListItem item,int value) {
		return item.count = value; 
	}
}
