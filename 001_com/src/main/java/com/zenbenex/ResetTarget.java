package com.zenbenex;

/** The owner of a {@link ResetCommandAction}; nothing reads it. */
class ResetTarget {
}
