package com.zenbenex;

/**
 * Prints an arithmetic operator (types 110, 169-172) between its operands; '*' ending an import on its own, with the spaces that the settings ask for.
 * Printed as {@link Width95Handler} prints it.
 */
class Width110Handler {
	static final EntryWriter INSTANCE = Width95Handler.INSTANCE;
}
