package com.zenbenex;

/**
 * Prints an annotation's member value (type 77): the name, the '=' and the value.
 * Printed as {@link Width48Handler} prints it.
 */
class Width77Handler {
	static final EntryWriter INSTANCE = Width48Handler.INSTANCE;
}
