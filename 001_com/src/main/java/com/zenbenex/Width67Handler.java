package com.zenbenex;

/**
 * Prints a constructor call (type 67): the keyword, the arguments in their parentheses and the ';'.
 * Printed as {@link Width66Handler} prints it.
 */
class Width67Handler {
	static final EntryWriter INSTANCE = Width66Handler.INSTANCE;
}
