package com.zenbenex;

/**
 * Prints an assert statement (type 143): the keyword, the condition after a space, the message if any and the ';'.
 * Printed as {@link Width140Handler} prints it.
 */
class Width143Handler {
	static final EntryWriter INSTANCE = Width140Handler.INSTANCE;
}
