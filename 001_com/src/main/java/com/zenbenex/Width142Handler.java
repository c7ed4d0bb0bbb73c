package com.zenbenex;

/**
 * Prints a throw statement (type 142): the keyword, the value after a space and the ';'.
 * Printed as {@link Width140Handler} prints it.
 */
class Width142Handler {
	static final EntryWriter INSTANCE = Width140Handler.INSTANCE;
}
