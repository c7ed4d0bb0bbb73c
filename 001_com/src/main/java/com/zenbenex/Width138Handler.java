package com.zenbenex;

/**
 * Prints a break or continue statement (types 138, 139): the keyword, the label if any and the ';'.
 * Printed as {@link Width62Handler} prints it.
 */
class Width138Handler {
	static final EntryWriter INSTANCE = Width62Handler.INSTANCE;
}
