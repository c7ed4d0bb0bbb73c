package com.zenbenex;

import app.core.Node3;

/**
 * A parameter of a declaration (see {@link TreeEntry}): the text of its type and its name, read from a
 * PARAMETER_DEF node (41).
 */
class EntryItem {
	final String type;
	final String name;

	EntryItem(Node3 parameter) {
		Node3 type = NodeUtil.findChild(parameter, 36);
		this.type = type == null || type.getFirstChild() == null ? null : NodeUtil.nameOf(type.getFirstChild());
		this.name = NodeUtil.findChild(parameter, 90).getLabel();
	}

	@Override
	public String toString() {
		return type + ' ' + name;
	}
}
