package com.zenbenex;

/**
 * Prints the update of a for statement (type 58).
 * Printed as {@link Width48Handler} prints it.
 */
class Width58Handler {
	static final EntryWriter INSTANCE = Width48Handler.INSTANCE;
}
