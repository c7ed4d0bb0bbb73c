package com.zenbenex;

/**
 * A view over the bytes of a block. A block hands back the view last put on
 * it through {@link PackedBytes#getOwner()}, so that a page is not read twice.
 */
public interface NodeTag {
}
