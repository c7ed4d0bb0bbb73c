package com.zenbenex;

/**
 * Prints a parameter (type 41): its comments, then its parts as they stand.
 * Printed as {@link Width29Handler} prints it.
 */
class Width41Handler {
	static final EntryWriter INSTANCE = Width29Handler.INSTANCE;
}
