package com.zenbenex;

/**
 * Prints the initializer or the condition of a for statement (types 56, 57).
 * Printed as {@link Width48Handler} prints it.
 */
class Width56Handler {
	static final EntryWriter INSTANCE = Width48Handler.INSTANCE;
}
