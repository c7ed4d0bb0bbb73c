package com.zenbenex;

/**
 * A record found in an editable text for a range (see {@link EditableText#findRecord}). No class of the program
 * makes one.
 */
public final class Match {
}
