package com.zenbenex;

/**
 * Prints the literal 'true'.
 * Printed as {@link Width127Handler} prints it.
 */
class Width177Handler {
	static final EntryWriter INSTANCE = Width127Handler.INSTANCE;
}
