package com.zenbenex;

/** A value of the options table of {@link TableOwner} that enables the page's check box; its name is hidden. */
class CheckFlag extends ColumnKey {

	static final CheckFlag ACTIVE = new CheckFlag(4, "");

	private CheckFlag(long value, String name) {
		super(value, name);
	}
}
