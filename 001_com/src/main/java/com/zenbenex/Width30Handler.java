package com.zenbenex;

/**
 * Prints an enum constant (type 30): its comments, then its parts as they stand.
 * Printed as {@link Width29Handler} prints it.
 */
class Width30Handler {
	static final EntryWriter INSTANCE = Width29Handler.INSTANCE;
}
