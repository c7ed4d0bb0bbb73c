package com.zenbenex;

/**
 * What an entry of the code model stands for (see {@link BaseBlock}).
 */
public enum Context {
	PACKAGE, TYPE, BLOCK, UNRESOLVED
}
