package com.zenbenex;

import java.util.List;

import app.core.Node3;

/**
	Visitor that collects matching entries of matching nodes into a list.
*/
class CollectingVisitor extends ProcessingVisitor
{
	/** The <code>List</code> to collect the tree nodes into. */
	final List collected;
	
	final NodeCollector owner;
	
	/**
		Constructor used by outer class.
		
		@param  selfscope  the owning outer class instance
		@param	collected	<code>List</code> instance to collect into
	*/
	CollectingVisitor( NodeCollector selfscope, List collected )
	{
		super();
		this.owner = selfscope;
		this.collected = collected;
	}
	
	/**
		<b>Process the nodes for this visitor instance.</b> For a node of type 35 whose
		leading child is of type 27, adds every entry of type 22 to the collector list.
		
		@param	node  the node being visited
	*/
	@Override public void visitNode( Node3 node )
	{
		int stop = TextState.flag;
		Node3 frnd = node;
		if ( stop == 0 )
		{
			if ( frnd.getType() != 35 ) return;
		}
		TreeNode3 tno = (TreeNode3) frnd;
		Node3 child = tno.getFirstChild();
		if ( stop == 0 )
		{
			if ( ( (TreeNode3) child ).getType() != 27 ) return;
			child = tno.getFirstChild();
		}
		Node3 iter = child;
		while ( iter != null )
		{
			Node3 next = iter;
			if ( stop == 0 )
			{
				if ( next.getType() == 22 )
				{
					this.collected.add( iter );
				}
				next = iter.getNext();
			}
			iter = next;
			if ( stop != 0 ) break;
		}
	}
}
