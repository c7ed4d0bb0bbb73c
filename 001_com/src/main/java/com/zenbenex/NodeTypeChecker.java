package com.zenbenex;

import java.lang.reflect.Modifier;

import app.core.Node3;

/**
 * Reads the modifiers of a declaration (see {@link TreeEntry}).
 */
final class NodeTypeChecker {
	/** The modifier bits of the keywords 111 to 121, in TokenType's order. */
	private static final int[] BITS = { Modifier.PRIVATE, Modifier.PUBLIC, Modifier.PROTECTED, Modifier.STATIC,
			Modifier.TRANSIENT, Modifier.FINAL, Modifier.ABSTRACT, Modifier.NATIVE, Modifier.SYNCHRONIZED,
			Modifier.VOLATILE, Modifier.STRICT };

	private NodeTypeChecker() {
	}

	/** The java.lang.reflect.Modifier bits of the keywords under a MODIFIERS node (33). */
	static int intValue(Node3 modifiers) {
		int bits = 0;
		for (Node3 child = modifiers.getFirstChild(); child != null; child = child.getNext()) {
			int type = child.getType();
			if (type >= 111 && type <= 121) {
				bits |= BITS[type - 111];
			}
		}
		return bits;
	}
}
