package com.zenbenex;

/**
 * Owner of ResetVisitor; the visitor keeps it and calls nothing on it.
 */
final class NodeCleaner {
}
