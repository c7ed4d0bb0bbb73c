package com.zenbenex;

/**
 * A range of an editable text (see {@link EditableText}, {@link EventRunnable}). No class of the program makes one.
 */
public final class IntPair {
}
