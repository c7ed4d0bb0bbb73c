package com.zenbenex;

/**
 * What a name in the tree stands for, as the visitors read it from a node's LOOKUP attribute; no reader of the
 * program sets that attribute yet.
 */
public interface Lookup {
	String getName();
}
