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
	public void process(Node3 node, WriteContext context)
		throws IOException
	{


		context.getState().current = node;
		TreeNode3 node1 = (TreeNode3) node;
		processNode(node1, context);


		context.write(node1);


		context.phase = 31;


		Node3 parent = node.getParent();


		EntryWriter writer = Dispatch.resolveType(parent, context.types);


		writer.process(parent, context);


		context.phase = 31;
	}


}
