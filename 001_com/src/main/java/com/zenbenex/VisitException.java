package com.zenbenex;

/**
 * Thrown by a {@link NodeVisitor} that cannot handle a tree.
 */
public class VisitException extends Exception {
}
