/*
 * Shared writer that records the node as current in the write state and prints the node's prefix
 * and trailing text. It then writes the node's first child with the writer that
 * Dispatch.resolveType picks.
 */
package com.zenbenex;

import java.io.IOException;

import app.core.Node3;

class ProcessorSingleton
	extends AbstractProcessor
{
	static final EntryWriter SHARED = new ProcessorSingleton();


	private ProcessorSingleton()
	{
	}




	@Override
	public void write(Node3 node, WriteContext context)
		throws IOException
	{


		context.getState().current = node;
		TreeNode3 node1 = (TreeNode3) node;
		printPrefix(node1, context);


		context.printTrailing(node1);


		context.lastType = 31;


		Node3 parent = node.getFirstChild();


		EntryWriter writer = Dispatch.resolveType(parent, context.state);


		writer.write(parent, context);


		// Setting lastType again means it is 31 on return, whatever the child writer left in it.
		context.lastType = 31;
	}


}
