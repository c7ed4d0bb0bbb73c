package com.zenbenex;

/** A value of the options table of {@link TableOwner} that enables the page's check box; its name is hidden. */
class PatternFlag extends ColumnKey {

	static final PatternFlag ONE = new PatternFlag(1, "");

	private PatternFlag(long value, String name) {
		super(value, name);
	}
}
