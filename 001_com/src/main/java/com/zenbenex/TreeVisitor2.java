package com.zenbenex;

/**
 * Does its work on one node of a tree at a time.
 * @param <T> the node type
 */
public abstract class TreeVisitor2<T>
{
	public abstract void visitNode(T node);
}
