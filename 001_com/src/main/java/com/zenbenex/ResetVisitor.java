package com.zenbenex;

import app.core.Link;
import app.core.Node3;

/**
	Visitor that resets the depth and both links of each node.
*/
class ResetVisitor extends ProcessingVisitor
{
	final NodeCleaner owner;
	
	/**
		Constructor used by outer class.
		
		@param  selfscope  the owning outer class instance
	*/
	ResetVisitor( NodeCleaner selfscope )
	{
		super();
		this.owner = selfscope;
	}
	
	/**
		<b>Process the nodes for this visitor instance.</b> Sets the depth
		to zero and clears source and target.
		
		@param	node  the node to reset
	*/
	@Override public void visitNode( Node3 node )
	{
		TreeNode3 tno = (TreeNode3) node;
		tno.setLevel( 0 );
		tno.setLink( (Link) null );
		tno.setLinkTail( (Link) null );
	}
}
