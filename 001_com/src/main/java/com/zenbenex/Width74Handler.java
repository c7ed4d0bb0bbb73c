package com.zenbenex;

/**
 * Prints an annotation (types 74, 76): the name, and the values in their parentheses.
 * Printed as {@link Width48Handler} prints it.
 */
class Width74Handler {
	static final EntryWriter INSTANCE = Width48Handler.INSTANCE;
}
