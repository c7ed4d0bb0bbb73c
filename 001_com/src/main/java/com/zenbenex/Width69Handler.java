package com.zenbenex;

/**
 * Prints node type 69 (not produced by the Java parser): its text and its children.
 * Printed as {@link Width62Handler} prints it.
 */
class Width69Handler {
	static final EntryWriter INSTANCE = Width62Handler.INSTANCE;
}
