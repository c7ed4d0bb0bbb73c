package com.zenbenex;

/**
 * Prints the literal 'false'.
 * Printed as {@link Width127Handler} prints it.
 */
class Width178Handler {
	static final EntryWriter INSTANCE = Width127Handler.INSTANCE;
}
