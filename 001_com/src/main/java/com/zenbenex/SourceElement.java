package com.zenbenex;

/**
 * The source that a {@link ModeHolder2} holds. No class of the program makes one.
 */
class SourceElement {
}
