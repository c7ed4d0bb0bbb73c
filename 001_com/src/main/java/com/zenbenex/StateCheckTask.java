/*
 * A ProcessingVisitor tied to one NodeMarker: each visited node is handed to NodeMarker.markNode,
 * children of type-21 nodes are skipped, and finish turns the marker's state into a
 * PositionException. The message parts come from the three-entry strings table.
 */
package com.zenbenex;

import app.core.Node3;

class StateCheckTask extends ProcessingVisitor {
	final NodeMarker owner;
	
	StateCheckTask(NodeMarker owner) {
		this.owner = owner;
	}

	@Override
	protected void finish() {
		// With Flags.flag at 0, equal registries throw at once, and a missing node ends finish
		// without error; with any other flag both checks are skipped.
		int flag = Flags.flag;
		if (flag == 0) {
			ObjectRegistry registry1 = NodeMarker.registryOf(owner);
			ObjectRegistry registry2 = NodeMarker.currentRegistry(owner);
			if (registry1 == registry2) {
				throw new PositionException(strings[0], NodeMarker.positionOf(owner));
			}
		}
		TreeNode3 node = NodeMarker.nodeOf(owner);
		if (flag == 0) {
			if (node == null) {
				return;
			}
			node = NodeMarker.nodeOf(owner);
		}
		int line = node.getLine();
		int column = NodeMarker.nodeOf(owner).getColumn();

		// Line and column are read before the owner's node is cleared.
		NodeMarker.setNode(owner, null);
		throw new PositionException(strings[2] + line + strings[1] + column
			, NodeMarker.positionOf(owner));
	}

	@Override
	public void visitNode(Node3 node) {
		// Every visited node must be a TreeNode3, or the cast throws ClassCastException.
		NodeMarker.markNode(owner, (TreeNode3)node);
	}

	@Override
	protected void visitChildren(Node3 node) {
		if (node.getType() == 21) {
			return;
		}
		super.visitChildren(node);
	}
	
	private static final String[] strings;

	// Decodes the string table.
	static {
		String[] strings0 = new String[3];
		int stringIndex = 0;
		String string = "";
		int integer = -1;
		for (;;) {
			int integer1 = integer;
			char[] chars = string.toCharArray();
			for (int i = 0, j = chars.length; ; ) {
				int integer2;
				// XORs each char with a key chosen by its position modulo 5.
				for (int k = i; i < j; k++) {
					char char0 = chars[k];
					switch (i % 5) {
					case 0:
						integer2 = 127;
						break;
					case 1:
						integer2 = 125;
						break;
					case 2:
						integer2 = 2;
						break;
					case 3:
						integer2 = 49;
						break;
					default:
						integer2 = 76;
						break;
					}
					chars[k] = (char)(char0 ^ integer2);
					i++;
				}
				break;
			}
			String string1 = new String(chars).intern();
			// Fills slots 0, 1, 2 in order, starting from state -1, and publishes the array after
			// slot 2.
			switch (integer1) {
			case 0:
				strings0[stringIndex] = string1;
				stringIndex = 2;
				string = "";
				integer = 1;
				continue;
			case 1:
				strings0[stringIndex] = string1;
				strings = strings0;
				break;
			default:
				strings0[stringIndex] = string1;
				stringIndex = 1;
				string = "";
				integer = 0;
				continue;
			}
			break;
		}
	}
}
