package com.zenbenex;

/**
 * Prints a static initializer (type 32) after an empty line when it follows another part of its block: its comments,
 * then its parts as they stand.
 * Printed as {@link Width23Handler} prints it.
 */
class Width32Handler {
	static final EntryWriter INSTANCE = Width23Handler.INSTANCE;
}
