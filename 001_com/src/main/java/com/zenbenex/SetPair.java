package com.zenbenex;

import java.util.HashSet;
import java.util.Set;

/**
 * The names a tree refers to (see {@link TypeNameResolver}): the simple ones and the qualified ones.
 */
class SetPair {
	final Set<String> simpleNames = new HashSet<String>();
	final Set<String> qualifiedNames = new HashSet<String>();
}
