package com.zenbenex;

/**
 * Prints a logical operator (types 160, 161) between its operands, with the spaces that the settings ask for.
 * Printed as {@link Width95Handler} prints it.
 */
class Width160Handler {
	static final EntryWriter INSTANCE = Width95Handler.INSTANCE;
}
