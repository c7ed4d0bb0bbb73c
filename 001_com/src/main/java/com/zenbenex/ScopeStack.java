package com.zenbenex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scopes that StructureBuilder opens and closes while it walks a tree, each with the names declared in it and
 * the names used in it. Once the walk is back at the outermost scope, every name used is resolved to the nearest
 * declaration of that name in its scope or an enclosing one: the pending map then holds, for each declaration,
 * the name nodes that refer to it.
 */
class ScopeStack {
	private final ScopeNode root = new ScopeNode(this);
	private final Map<TreeNode3, List<TreeNode3>> pending = new HashMap<TreeNode3, List<TreeNode3>>();
	private ScopeNode current = root;

	ScopeNode getCurrentScope() {
		return current;
	}

	void pushScope() {
		current = new ScopeNode(this, current);
	}

	/** Closes the current scope; closing the outermost one ends in an IllegalStateException. */
	void popScope() {
		if (current.getParent() == null) {
			throw new IllegalStateException();
		}
		current = current.getParent();
	}

	/** Declares the name in the current scope, by the node that declares it. */
	void declareAndMark(String name, TreeNode3 declaration) {
		ScopeNode.putSymbolOf(current, name, declaration);
	}

	/** Notes a use of the name in the current scope, by its name node. */
	void declareFirst(String name, TreeNode3 node) {
		ScopeNode.putNameOf(current, node, name);
	}

	/** Resolves the names used to their declarations; called when the walk is back at the outermost scope. */
	void checkNotRoot() {
		ScopeNode.promoteNode(root);
	}

	static Map<TreeNode3, List<TreeNode3>> getPendingMap(ScopeStack stack) {
		return stack.pending;
	}
}
