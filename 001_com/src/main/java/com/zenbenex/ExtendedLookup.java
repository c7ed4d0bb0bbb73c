package com.zenbenex;

/**
 * A lookup that FindNodeVisitor matches on a constructor definition (27) only.
 */
public interface ExtendedLookup extends Lookup {
}
