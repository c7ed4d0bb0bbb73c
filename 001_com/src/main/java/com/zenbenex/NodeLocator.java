package com.zenbenex;

/**
 * Owner of FirstEnabledVisitor. No class of the program makes one.
 */
abstract class NodeLocator {
}
