/*
 * A visitor that casts each visited node to TreeNode3 and adds it to the supplied list, unless the
 * node is excluded or StateHolder.depth is nonzero. A node that is not a TreeNode3 throws
 * ClassCastException here.
 */
package com.zenbenex;

import java.util.List;

import app.core.Node3;

class ItemCollector extends ProcessingVisitor{
	final ItemOwner owner;
	final List items;
	ItemCollector(final ItemOwner owner,final List items){
		this.owner=owner;
		this.items=items;
	}
	@Override public void visitNode(final Node3 n){
		final TreeNode3 obj=(TreeNode3)n;
		final boolean excluded=obj.isExcluded();
		if(StateHolder.depth==0&&!excluded){
			this.items.add(obj);
		}
	}
}
