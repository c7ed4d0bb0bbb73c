package com.zenbenex;

/**
 * Prints a '(' and what it holds (a parenthesized expression or a try statement's resources).
 * Printed as {@link Width62Handler} prints it.
 */
class Width126Handler {
	static final EntryWriter INSTANCE = Width62Handler.INSTANCE;
}
