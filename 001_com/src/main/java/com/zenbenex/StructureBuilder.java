/*
 * Walks a tree and records its scopes and label declarations in a ScopeStack. Certain node types
 * push or pop a scope, type 28 declares and marks its child label, and type 90 nodes declare their
 * own label. After the walk, process checks that the current scope is back at the root.
 */
package com.zenbenex;

import app.core.Node3;

/**
 * Visitor that records scopes and label declarations of the visited tree in
 * a scope stack.
 */
class StructureBuilder extends ProcessingVisitor {

	/**
	 * Filled during the walk; a push without a matching pop leaves a non-root current scope, which
	 * process rejects.
	 */
	private ScopeStack builder = new ScopeStack();

	private static final String prefix = "".intern();

	private StructureBuilder() {
	}

	@Override
	public void process(Node3 node) {
		int depth = ControlFlags.state;
		try {
			super.process(node);
			if (depth == 0) {
				// A current scope with a parent means a push was not matched by a pop; the
				// exception carries that scope's text.
				if (builder.getCurrentScope().getParent() != null) {
					throw new IllegalStateException(
							prefix + this.builder.getCurrentScope() + "");
				}
			}

			this.builder.checkNotRoot();
		} catch (IllegalStateException e) {
			throw e;
		}
	}

	@Override
	public void visitNode(Node3 node) {
		int depth = ControlFlags.state;
		switch (node.getType()) {
		case 19:
		case 34:
		case 35:
		case 43:
		case 47:
		case 49:
		case 66:
		case 67:
		case 126:
			// Each of these node types opens a new nested scope.
			this.builder.pushScope();
			break;
		case 20:
		case 127:
			// Types 20 and 127 close the scope opened most recently.
			this.builder.popScope();
			break;
		case 28:
			// The declared name comes from the node's first child of type 90.
			this.builder.declareAndMark(NodeUtil.findChild(node, 90).getLabel(),
					(TreeNode3) node);
			break;
		case 90:
			TreeNode3 element = (TreeNode3) node;
			try {
				if (depth == 0) {
					// A type 90 node under a type 91 parent is skipped and is not declared.
					if (element.getParentNode().getType() == 91) {
						return;
					}
				}

				this.builder.declareFirst(node.getLabel(), (TreeNode3) node);
			} catch (IllegalStateException e) {
				throw e;
			}
		default:
		}
	}

	/**
	 * Static accessor used to read the filled scope stack after a walk.
	 */
	static ScopeStack getBuilder(StructureBuilder visitor) {
		return visitor.builder;
	}

} // end StructureBuilder
