package com.zenbenex;

/**
 * Marks the constructor of {@link FirstElementComparator} that its owner calls. Its owner is not in the first
 * commit, which uses only this type.
 */
class RowSource {
}
