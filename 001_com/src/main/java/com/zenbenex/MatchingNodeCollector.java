package com.zenbenex;

import java.util.List;

import app.core.Node3;

/**
 * Collects the nodes that belong to the target name and tags each with the
 * most recently seen text.
 */
class MatchingNodeCollector extends ProcessingVisitor {

	final String targetName;
	final List matches;
	private String currentValue;
	final TreeSearch host;

	MatchingNodeCollector(TreeSearch host, String targetName, List matches) {
		super();
		this.host = host;
		this.targetName = targetName;
		this.matches = matches;
	}

	@Override
	public void visitNode(Node3 node) {
		switch (node.getType()) {
		case 21: // remembered for the nodes that follow
			currentValue = NodeUtil.nameOf(node.getFirstChild());
			return;
		case 22:
		case 23:
		case 25:
			if (!NodeUtil.findChild(node, 90).getLabel()
					.equals(targetName)) {
				return;
			}
			break;
		case 24:
			if (!NodeUtil.findChild(node, 90).getNext().getLabel()
					.equals(targetName)) {
				return;
			}
			break;
		default:
			return;
		}
		TreeNode3 match = (TreeNode3) node;
		match.setAttribute(Attr.LABEL, currentValue);
		matches.add(match);
	}
}
