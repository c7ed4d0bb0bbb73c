package com.zenbenex;

/** The rows of the options table of {@link TableOwner}; their names are hidden strings. */
class RowValue extends StringEnum {

	/** The row whose check box turns the entry row on. */
	static final RowValue PLACEHOLDER = new RowValue("");

	/** The row that the placeholder row's check box turns on. */
	static final RowValue ENTRY = new RowValue("");

	/** The row with a value of its own only, whose check box's tooltip tells the page's flag. */
	static final RowValue SPECIAL = new RowValue("");

	private RowValue(String name) {
		super(name);
	}
}
