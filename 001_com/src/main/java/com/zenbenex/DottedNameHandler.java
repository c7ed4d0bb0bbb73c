package com.zenbenex;

import app.core.Node3;

/**
 * Walks a tree for TypeNameResolver and puts the name that each name node (90) stands for where it is used into
 * the pair: a name with a dot among the qualified names, the others among the simple ones.
 */
class DottedNameHandler extends ProcessingVisitor {
	private final TypeNameResolver resolver;
	private final SetPair names;

	DottedNameHandler(TypeNameResolver resolver, SetPair names) {
		this.resolver = resolver;
		this.names = names;
	}

	void visit(Node3 root) {
		process(root);
	}

	@Override
	public void visitNode(Node3 node) {
		if (node.getType() != 90 || ((TreeNode3) node).getParentNode() == null) {
			return;
		}
		String name = TypeNameResolver.typeNameOf(resolver, (TreeNode3) node);
		if (name != null) {
			(name.indexOf('.') < 0 ? names.simpleNames : names.qualifiedNames).add(name);
		}
	}
}
