package com.zenbenex;

/**
 * Prints node type 187 (not produced by the Java parser): its text and its children.
 * Printed as {@link Width62Handler} prints it.
 */
class Width187Handler {
	static final EntryWriter INSTANCE = Width62Handler.INSTANCE;
}
