/*
 * Visitor that adds node labels to a set supplied by the caller. With mode 0 it keeps only type 90
 * nodes and lets the parent's type decide: some parent types are skipped, some add a label split
 * on a separator, and one adds the label only when a sibling follows. With any other mode every
 * visited label is added.
 */
package com.zenbenex;

import java.util.Arrays;
import java.util.Set;

import app.core.Node3;

class StringCollector extends ProcessingVisitor {
	final Set names;
	final AbstractTreeProcessor owner;
	private static final String separator;

	// Decodes the masked string constant
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int limit = length;
		char[] buffer = chars;
		int state;
		if (length == 1) {
			state = 0;
		} else {
			state = 1;
		}
		while (true) {
			if (state == 0) {
				char[] work = buffer;
				int index = pos;
				while (true) {
					char c = work[index];
					int key;
					switch (pos % 5) {
					case 0:
						key = 15;
						break;
					case 1:
						key = 10;
						break;
					case 2:
						key = 124;
						break;
					case 3:
						key = 7;
						break;
					default:
						key = 4;
						break;
					}
					work[index] = (char) (c ^ key);
					pos++;
					if ((limit = limit) != 0) {
						break;
					}
					work = buffer;
					index = limit;
				}
				state = 1;
				continue;
			}
			if ((limit = limit) <= pos) {
				String decoded = new String(buffer).intern();
				int index = limit;
				separator = decoded;
				break;
			}
			state = 0;
		}
	}

	StringCollector(AbstractTreeProcessor owner, Set target) {
		this.owner = owner;
		this.names = target;
	}

	@Override
	public void visitNode(Node3 n) {
		boolean flag = RuntimeFlags.mode == 0;
		TreeNode3 node = (TreeNode3) n;
		int type = n.getType();
		if (flag) {
			if (type != 90) {
				return;
			}
			type = node.getParentNode().getType();
			switch (type) {
			case 51:
			case 78:
				return;
			case 74:
			case 75:
			case 76:
				// A label such as "@foo" adds "foo" and each piece split from it; split treats
				// separator as a regular expression, and duplicates collapse in the set.
				if (node.getLabel().startsWith("@")) {
					String candidate = node.getLabel().substring(1);
					String[] parts = candidate.split(separator);
					names.addAll(Arrays.asList(parts));
					names.add(candidate);
				} else {
					names.add(node.getLabel());
				}
				return;
			case 91:
				// The last child of such a parent adds nothing.
				if (node.getNextSibling() != null) {
					names.add(n.getLabel());
				}
				return;
			// Other parent types fall through and add the label.
			default:
				break;
			}
		}
		names.add(node.getLabel());
	}
}
