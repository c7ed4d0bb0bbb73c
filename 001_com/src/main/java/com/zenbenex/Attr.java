package com.zenbenex;

/**
 * Keys of the attributes that the tree's visitors, readers and printers put on {@link TreeNode3} nodes.
 */
public enum Attr {
	COLUMN, FLAG, LABEL, LINE, LOOKUP, PARSED, PARSING, READER, SYMBOL, TARGET, marked, visited
}
