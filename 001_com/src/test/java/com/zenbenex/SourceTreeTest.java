/*
 * Trees are built through NodeOperations.getInstance() by three helpers: node gives a Link a type,
 * text, line and column and hands it to the factory, tree builds a root with no position over the
 * given children, and dotted assembles a qualified name through a TreePair. The tests check parent
 * and sibling links, the span a root takes from its children, copies, and input whose nodes are
 * all absent.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import app.core.Link;
import app.core.Node3;
import app.core.TreePair;

/**
 * Trees built the way a parser builds them, through the project's node factory.
 */
class SourceTreeTest {
	static final int PACKAGE = 21, CLASS = 22, ENUM = 24, TYPE = 47, IMPORT = 51, SEMI = 83, IDENT = 90, DOT = 91;

	static final NodeOperations FACTORY = NodeOperations.getInstance();

	static TreeNode3 node(int type, String text, int line, int column) {
		Link token = new Link();
		token.setValue(type);
		token.setKind(text);
		// The line goes in through setCount and the column through setMode; the node reports them
		// as getLine and getColumn.
		token.setCount(line);
		token.setMode(column);
		return (TreeNode3) FACTORY.a(token);
	}

	/** A node made by the factory without a position, with the given children. */
	static TreeNode3 tree(int type, String text, Node3... children) {
		Node3 root = FACTORY.b(type);
		root.setLabel(text);
		Node3[] nodes = new Node3[children.length + 1];
		nodes[0] = root;
		System.arraycopy(children, 0, nodes, 1, children.length);
		return (TreeNode3) FACTORY.a(nodes);
	}

	/** "a.b" on line 1 from the given column, as the parser builds a dotted name. */
	static TreeNode3 dotted(String left, String right, int column) {
		TreePair name = new TreePair();
		FACTORY.b(name, node(IDENT, left, 1, column));
		// Columns follow the text: for java at 9, the dot is at 13 and util at 14.
		FACTORY.a(name, node(DOT, ".", 1, column + left.length()));
		FACTORY.b(name, node(IDENT, right, 1, column + left.length() + 1));
		return (TreeNode3) name.b;
	}

	@Test
	void factoryLinksParentsAndSiblingsAndSpansTheRoots() {
		// import  java.util;
		TreePair statement = new TreePair();
		FACTORY.a(statement, node(IMPORT, "import", 1, 1));
		TreeNode3 name = dotted("java", "util", 9);
		FACTORY.b(statement, name);
		TreeNode3 semi = node(SEMI, ";", 1, 18);
		FACTORY.b(statement, semi);
		TreeNode3 root = (TreeNode3) statement.b;

		TreeNode3 first = (TreeNode3) name.getFirstChild();
		TreeNode3 second = (TreeNode3) first.getNextSibling();
		assertSame(name, first.getParentNode());
		// The first child's previous sibling is its parent, not null.
		assertSame(name, first.getPreviousSibling());
		assertSame(first, second.getPreviousSibling());
		assertSame(root, semi.getParentNode());
		assertSame(name, semi.getPreviousSibling());
		assertEquals("java.util", NodeUtil.nameOf(root.getFirstChild()));
		// name ends at 18, one past util at 14 to 17, and the root ends at 19, one past the
		// semicolon at 18.
		assertEquals(18, name.endColumn);
		assertEquals(1, root.getLine());
		assertEquals(19, root.endColumn);

		TreeNode3 copy = (TreeNode3) FACTORY.a(root);
		TreeNode3 copiedName = (TreeNode3) copy.getFirstChild();
		assertNotSame(name, copiedName);
		assertSame(copy, copiedName.getParentNode());
		assertSame(copiedName, ((TreeNode3) copiedName.getNextSibling()).getPreviousSibling());
		assertEquals(19, copy.endColumn);
		assertEquals(" ( import ( . java util ) ; )", copy.toStringTree());
	}

	@Test
	void madeRootTakesItsChildrensSpanUnlessItKeepsItsEnd() {
		// Children at columns 5 and 6 give the root columns 5 to 7, its end one past the last
		// child.
		TreeNode3 statement = tree(IMPORT, "", node(IDENT, "a", 2, 5), node(SEMI, ";", 2, 6));
		assertEquals(2, statement.getLine());
		assertEquals(5, statement.getColumn());
		assertEquals(7, statement.endColumn);

		// Type 48 keeps its own end: the same children leave it ending at 6, not 7.
		TreeNode3 keeps = tree(48, "", node(IDENT, "a", 2, 5), node(SEMI, ";", 2, 6));
		assertEquals(5, keeps.getColumn());
		assertEquals(6, keeps.endColumn);

		// nodes that are all absent make no tree
		assertNull(FACTORY.a(new Node3[] {null, null}));
	}
}
