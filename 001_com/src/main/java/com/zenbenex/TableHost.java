package com.zenbenex;

/**
 * The page that holds a {@link ValidatedTable}. It is not in the first commit, which uses only its type.
 */
class TableHost {
}
