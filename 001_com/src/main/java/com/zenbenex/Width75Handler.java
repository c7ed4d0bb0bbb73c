package com.zenbenex;

/**
 * Prints a single-value annotation (type 75): the name and the value in its parentheses.
 * Printed as {@link Width48Handler} prints it.
 */
class Width75Handler {
	static final EntryWriter INSTANCE = Width48Handler.INSTANCE;
}
