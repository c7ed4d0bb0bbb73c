/*
 * Checks visited nodes for one fixed shape and reports each match to the SourceHolder given at
 * construction, with a message built once by the static initializer. When Flags.flag is 0, a 140
 * node matches if its first child is a 48, or a 126 that NodeUtil.unwrap resolves to a 48, and
 * that 48's first child is 181; under any other flag, a node whose own type is 181 matches.
 */
package com.zenbenex;

import app.core.Node3;

class MemberVisitor extends ProcessingVisitor {

	MemberVisitor(SourceHolder paramSourceHolder) {
		target = paramSourceHolder;
	}

	// Reports a node of type 140 whose enclosing construct resolves to type 181.
	@Override
	public void visitNode(Node3 node) {
		int flag = Flags.flag;
		Node3 outsideOfBackTicks = node;
		if (flag == 0) {
			if (outsideOfBackTicks.getType() != 140) { return; }
			outsideOfBackTicks = node.getFirstChild();
		}
		int value = outsideOfBackTicks.getType();
		if (flag == 0) {
			int enclosing = 0;
			switch (value) {
				case 48:
					enclosing = outsideOfBackTicks.getFirstChild().getType();
					break;
				case 126:
					Node3 root = NodeUtil.unwrap(outsideOfBackTicks);
					if (root.getType() == 48) {
						enclosing = root.getFirstChild().getType();
					}
					break;
				default:
					break;
			}
			// Any other child type leaves 0 here, which never equals 181.
			value = enclosing;
		}
		if (value == 181) {
			// The outer node is reported, not the child that matched.
			target.report(node, text, SourceHolder.stateOf(target));
			markDone();
		}
	}

	final SourceHolder target;
	
	private static final String text;
	
	static 
	{
		char[] chars = "".toCharArray();
	
		for (int i = 0; i < chars.length; i++) {
		switch (i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 94);
				break;
			case 1:
				chars[i] = (char) (chars[i] ^ 19);
				break;
			case 2:
				chars[i] = (char) (chars[i] ^ 64);
				break;
			case 3:
				chars[i] = (char) (chars[i] ^ 74);
				break;
			default:
				chars[i] = (char) (chars[i] ^ 53);
				break;
			}
		}
		text = new String(chars).intern();
	}
}
