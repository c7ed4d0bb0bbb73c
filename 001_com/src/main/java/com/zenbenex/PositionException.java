/*
 * Unchecked exception that records a line and column along with its message and cause. The
 * position comes either as plain numbers or from a Node3 through readPosition, which leaves both
 * at 0 when the node is null. The cause-only constructor also leaves them at 0.
 */
package com.zenbenex;

import app.core.Node3;

public class PositionException
	extends RuntimeException
{
	private int line;
	private int column;

	// Constructors
	public PositionException(Throwable cause)
	{
		super(cause);
	}

	public PositionException(String message, Node3 node)
	{
		super(message, (Throwable) null);
		readPosition(node);
	}

	public PositionException(String message, Node3 node, Throwable cause)
	{
		super(message, cause);
		readPosition(node);
	}

	public PositionException(String message, int line, int column)
	{
		this(message, line, column, (Throwable) null);
	}

	public PositionException(String message, int line, int column, Throwable cause)
	{
		super(message, cause);
		this.line = line;
		this.column = column;
	}

	// Interface
	public int getColumn()
	{
		return column;
	}

	public int getLine()
	{
		return line;
	}

	void readPosition(Node3 node)
	{
		if (node != null)
		{
			line = node.getLine();
			column = node.getColumn();
		}
	}
}
