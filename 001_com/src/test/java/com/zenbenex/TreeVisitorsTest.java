/*
 * Builds one small tree with SourceTreeTest's node, tree and dotted helpers and runs each visitor
 * over it. It checks what each visitor puts into the set, list, array or flag it is given. The
 * fields keep the named nodes, so that results can be compared by identity. Each visitor is built
 * with null as its first argument and started with process on a root.
 */
package com.zenbenex;

import static com.zenbenex.SourceTreeTest.CLASS;
import static com.zenbenex.SourceTreeTest.DOT;
import static com.zenbenex.SourceTreeTest.ENUM;
import static com.zenbenex.SourceTreeTest.IDENT;
import static com.zenbenex.SourceTreeTest.PACKAGE;
import static com.zenbenex.SourceTreeTest.TYPE;
import static com.zenbenex.SourceTreeTest.dotted;
import static com.zenbenex.SourceTreeTest.node;
import static com.zenbenex.SourceTreeTest.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import app.core.Link;
import app.core.Node3;

/**
 * The visitors run over trees that the node factory builds.
 */
class TreeVisitorsTest {

	/** package a.b; class Foo { List; java.util; x } enum E Foo */
	private final TreeNode3 list = node(IDENT, "List", 3, 9);
	private final TreeNode3 x = node(IDENT, "x", 3, 25);
	private final TreeNode3 foo = tree(CLASS, "class", node(IDENT, "Foo", 2, 7), tree(TYPE, "", list),
			tree(TYPE, "", dotted("java", "util", 15)), tree(48, "", x));
	private final TreeNode3 unit = tree(6, "", tree(PACKAGE, "package", dotted("a", "b", 9)), foo,
			tree(ENUM, "enum", node(IDENT, "E", 4, 6), node(IDENT, "Foo", 4, 8)));

	@Test
	void setCollectorCollectsSimpleTypeNames() {
		Set names = new HashSet();
		new SetCollector(null, names).process(unit);
		// Only List comes back; the dotted java.util under the other TYPE node is not collected.
		assertEquals(Collections.singleton("List"), names);
	}

	@Test
	void elementCollectorCollectsUsedNamesOnce() {
		Set nodes = new HashSet();
		new ElementCollector(null, nodes).process(unit);
		// The set holds the TYPE node over List and x itself, each once.
		assertEquals(new HashSet(Arrays.asList(list.getParentNode(), x)), nodes);
	}

	@Test
	void matchingCollectorTagsTypesWithTheirPackage() {
		List matches = new ArrayList();
		new MatchingNodeCollector(null, "Foo", matches).process(unit);
		assertEquals(2, matches.size());
		// Matches come in tree order, the class and then the enum named Foo, and the class also
		// gets its package a.b as its LABEL attribute.
		assertSame(foo, matches.get(0));
		assertEquals("a.b", foo.getAttribute(Attr.LABEL));
		assertEquals(ENUM, ((Node3) matches.get(1)).getType());
	}

	@Test
	void positionVisitorsFindTheOutermostFirstAndLastNodesOfALine() {
		TreeNode3[] first = new TreeNode3[1];
		new MinIndexVisitor(null, 3, first).process(unit);
		assertSame(list.getParentNode(), first[0]);
		Node3[] last = new Node3[1];
		new BestMatchVisitor(null, 3, last).process(unit);
		assertSame(x.getParentNode(), last[0]);
	}

	@Test
	void resetVisitorClearsLevelsAndHiddenTokens() {
		list.setLevel(2);
		list.setLink(new Link());
		x.setLinkTail(new Link());
		new ResetVisitor(null).process(unit);
		assertEquals(0, list.getLevel());
		// The level, the link set on list and the link tail set on x are all gone after the visit.
		assertNull(list.getLast());
		assertNull(x.getFirst());
	}

	@Test
	void duplicateNameCheckerLooksForTheNameAmongTheRootsChildren() {
		TreeNode3 names = tree(6, "", node(IDENT, "a", 1, 1), dotted("b", "c", 3));
		boolean[] found = new boolean[1];
		new DuplicateNameChecker(null, names, found).process(
				tree(6, "", node(142, "", 5, 1), node(IDENT, "", 5, 2), tree(129, "", dotted("b", "c", 9))));
		assertTrue(found[0]);

		// The flag is reset first, so the second run's result stands on its own.
		found[0] = false;
		new DuplicateNameChecker(null, names, found).process(
				tree(6, "", node(142, "", 5, 1), node(IDENT, "", 5, 2), tree(129, "", node(IDENT, "d", 5, 9))));
		assertFalse(found[0]);
	}
}
