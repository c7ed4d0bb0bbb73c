package com.zenbenex;

/**
 * Prints an enum declaration (type 25) after an empty line when it follows another part of its block: its comments,
 * then its parts as they stand.
 * Printed as {@link Width23Handler} prints it.
 */
class Width25Handler {
	static final EntryWriter INSTANCE = Width23Handler.INSTANCE;
}
