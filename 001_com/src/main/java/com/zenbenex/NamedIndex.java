package com.zenbenex;

/**
 * Representation of a value, which is represented by an index and a name.
 */
public class NamedIndex {
	private final int index;
	private final String label;

	/**
	 * @param index Index of the named/described value.
	 * @param label Label of the named/described value.
	 */
	public NamedIndex(int index, String label) {
		this.index = index;
		this.label = label;
	}

	/**
	 * @return index.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Gets the label, or value name, or description for this index value.
	 * 
	 * @return the label, or description, of this index value.
	 */
	public String getLabel() {
		return label;
	}
}
