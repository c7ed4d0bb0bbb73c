package com.zenbenex;

/**
 * Owner of the per-thread break iterator that finds where a line may break (see {@link BreakIteratorLocal}). No
 * class of the program makes one.
 */
class LineBreaker {
}
