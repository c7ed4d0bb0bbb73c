package com.zenbenex;

/**
 * Prints an implements clause (type 39) after a space: the keyword and the types; nothing when the clause is
 * empty.
 * Printed as {@link Width38Handler} prints it.
 */
class Width39Handler {
	static final EntryWriter INSTANCE = Width38Handler.INSTANCE;
}
