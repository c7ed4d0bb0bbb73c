package com.zenbenex;

/**
 * The variables that printing sets in the environment of a WriteContext while it writes a type: its name and its
 * scope. Their names are hidden (blank) strings, as the settings keys are.
 */
final class Keys extends ColumnKey {
	static final Keys NAME = new Keys();
	static final Keys SCOPE = new Keys();

	private Keys() {
		super("");
	}
}
