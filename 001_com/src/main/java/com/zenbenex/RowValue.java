package com.zenbenex;

/**
 * The rows of the options table of {@link TableOwner}, and the kinds of values of a {@link ClickHandler} page; their
 * names are hidden strings.
 */
class RowValue extends StringEnum {

	/** The row whose check box turns the entry row on. */
	static final RowValue PLACEHOLDER = new RowValue("");

	/** The row that the placeholder row's check box turns on. */
	static final RowValue ENTRY = new RowValue("");

	/** The row with a value of its own only, whose check box's tooltip tells the page's flag. */
	static final RowValue SPECIAL = new RowValue("");

	/** The kinds of a ClickHandler page, each with the value class of its editor (EditorOpenTask). */
	static final RowValue KIND = new RowValue("");

	static final RowValue PATTERN_FLAG = new RowValue("");

	static final RowValue TERM = new RowValue("");

	static final RowValue SYMBOL = new RowValue("");

	static final RowValue LIST = new RowValue("");

	static final RowValue SECOND_LIST = new RowValue("");

	static final RowValue NESTED_OPTION = new RowValue("");

	static final RowValue OPTION = new RowValue("");

	private RowValue(String name) {
		super(name);
	}
}
