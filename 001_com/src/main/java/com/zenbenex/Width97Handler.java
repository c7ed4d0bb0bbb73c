package com.zenbenex;

/**
 * Prints a shift operator (types 97, 98, 168) between its operands, with the spaces that the settings ask for.
 * Printed as {@link Width95Handler} prints it.
 */
class Width97Handler {
	static final EntryWriter INSTANCE = Width95Handler.INSTANCE;
}
