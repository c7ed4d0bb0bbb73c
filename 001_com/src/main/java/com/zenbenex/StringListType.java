package com.zenbenex;

/**
 * The value class of the lists of names of a ClickHandler page's kind. The first commit holds none of its constants, so the
 * kind's editor lists none.
 */
class StringListType extends ColumnKey {
}
