/*
 * Models a tree of lexical scopes: each node maps names defined in it to their defining nodes,
 * maps nodes that use a name to that name, and links to its parent and children. Promotion walks
 * the tree and matches each recorded use against the symbols of its own scope and then each
 * enclosing one; a match moves the using node into the owner's pending list for that symbol.
 * Collections start as shared empty immutable instances and are swapped for real ones on first
 * write, and every write path runs only while StateHolder.depth is zero.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ScopeNode
{
	final ScopeStack owner;

	private ScopeNode parent;
	private List<ScopeNode> children;
	private Map<TreeNode3, String> symbolNames;
	private Map<String, TreeNode3> symbolsByName;
	
	public ScopeNode( ScopeStack scopeStack )
	{
		this.owner = scopeStack;
		this.children = Collections.emptyList();
		this.symbolNames = Collections.emptyMap();
		this.symbolsByName = Collections.emptyMap();
	}

	/**
	 * Registers the new scope as a child of parentScope, which must not be null; the parent's
	 * shared empty list is swapped for an ArrayList first, since the empty list rejects add.
	 */
	public ScopeNode( ScopeStack scopeStack, ScopeNode parentScope )
	{
		this.owner = scopeStack;
		this.children = Collections.emptyList();
		this.symbolNames = Collections.emptyMap();
		this.symbolsByName = Collections.emptyMap();
		this.parent = parentScope;
		List<ScopeNode> list = this.parent.children;
		if (StateHolder.depth == 0) {
			if ( list == Collections.EMPTY_LIST )
			{
				// Change the underlying list.
				this.parent.children = new ArrayList<ScopeNode>();
			}
			list = this.parent.children;
		}
		list.add( this );
	}
	
	public List<ScopeNode> getChildren() {
		final List<ScopeNode> t0 = this.children;
		return t0;
	}

	public ScopeNode getParent() {
		final ScopeNode t0 = this.parent;
		return t0;
	}

	public Map<String, TreeNode3> getSymbols() {
		final Map<String, TreeNode3> t0 = this.symbolsByName;
		return t0;
	}

	/**
	 * Records the name a node uses; a second put for the same node replaces its name.
	 */
	private void putName( TreeNode3 nameNode, String name ) {
		Map<TreeNode3, String> map = this.symbolNames;
		if (StateHolder.depth == 0) {
			if ( map == Collections.EMPTY_MAP )
			{
				// Change the underlying map.
				this.symbolNames = new HashMap<TreeNode3, String>();
			}
			this.symbolNames.put( nameNode, name );
		}
	}


	/**
	 * Defines name in this scope; redefining the same name replaces the earlier symbol node.
	 */
	private void putSymbol( String name, TreeNode3 symbolNode )
	{
		Map<String, TreeNode3> map = this.symbolsByName;
		if (StateHolder.depth == 0) {
			if ( map == Collections.EMPTY_MAP )
			{
				// Change the underlying map.
				this.symbolsByName = new HashMap<String, TreeNode3>();
			}
			this.symbolsByName.put( name, symbolNode );
		}
	}
	
	/**
	 * Depth-first: each child is cleared before this node's own lists, maps and parent link; with
	 * nonzero depth it returns after the first child.
	 */
	private void clearAll()
	{
		int depth = StateHolder.depth;
		{
			int len = this.children.size();
			int i = 0;
			while ( i < len )
			{
				ScopeNode sn = this.children.get( i );
				sn.clearAll();
				i = i + 1;
				if ( depth != 0 ) return;
			}
			this.children.clear();
			this.symbolNames.clear();
			this.symbolsByName.clear();
			this.parent = null;
		}
	}
	
	/**
	 * Resolves this scope's uses first, then recurses into each child, so a use can match symbols
	 * of its own scope or an ancestor but never of a sibling.
	 */
	private void promoteAll() {
		int depth = StateHolder.depth;
		{
			promoteEntries( this );
			int i = this.children.isEmpty() ? 1 : 0;
			if ( depth == 0 )
			{
				if ( i != 0 ) return;
				i = 0;
			}
			int len = this.children.size();
			while ( i < len )
			{
				ScopeNode sn = this.children.get( i );
				sn.promoteAll();
				i = i + 1;
				if ( depth != 0 ) break;
			}
		}
	}
	
	/**
	 * Example: a use of x recorded here, with x defined two scopes up, misses this scope and its
	 * parent and matches at the grandparent; the using node is appended to the pending list keyed
	 * by that defining node and the use is removed here. Unmatched uses stay in place.
	 */
	private void promoteEntries( ScopeNode targetScope )
	{
		if ( ( this.symbolNames.isEmpty() == false ) && ( targetScope.symbolsByName.isEmpty() == false ) )
		{
			// Move each name whose symbol is defined in the target scope
			// into the pending list of that symbol.
			for ( Iterator<Map.Entry<TreeNode3, String>> itr = this.symbolNames.entrySet().iterator(); itr.hasNext(); /* no op */ )
			{
				Map.Entry<TreeNode3, String> me = itr.next();
				String transitName = me.getValue();
				TreeNode3 transitNameNode = me.getKey();
				Map<TreeNode3, List<TreeNode3>> transitPendingMap = ScopeStack.getPendingMap( this.owner );
				Map<String, TreeNode3> parentMap = targetScope.symbolsByName;
				// iterate map of target scope symbols
				for ( Map.Entry<String, TreeNode3> me2 : parentMap.entrySet() )
				{
					String symbolName = me2.getKey();
					if ( transitName.equals( symbolName ) )
					{
						TreeNode3 symbolNode = me2.getValue();
						List<TreeNode3> transitList = transitPendingMap.get( symbolNode );
						// A missing list, or the shared empty list, is replaced by a fresh
						// ArrayList stored in the pending map before adding.
						if ( ( transitList == null ) || ( transitList == Collections.EMPTY_LIST ) )
						{
							transitList = new ArrayList<TreeNode3>();
							transitPendingMap.put( symbolNode, transitList );
						}
						transitList.add( transitNameNode );
						// Remove transit entry from name node map
						itr.remove();
					}
				}
			}
		}
		// The upward walk stops at the root or as soon as every use here has been resolved.
		if ( targetScope.parent == null ) return;
		if ( this.symbolNames.isEmpty() ) return;
		// Continue with the parent of the target scope.
		promoteEntries( targetScope.parent );
	}
	
	/**
	 * Static forwarders to the private operations, taking the target scope as first argument.
	 */
	static
	void
	putNameOf( ScopeNode scopeNode, TreeNode3 nameNode, String name ) {
		scopeNode.putName( nameNode, name );
	}
	
	static
	void
	putSymbolOf( ScopeNode scopeNode, String name, TreeNode3 symbolNode )
	{
		scopeNode.putSymbol( name, symbolNode );
	}
	
	static
	void
	clearNode( ScopeNode scopeNode )
	{
		scopeNode.clearAll();
	}
	
	static
	void
	promoteNode( ScopeNode scopeNode ) {
		scopeNode.promoteAll();
	}
}
