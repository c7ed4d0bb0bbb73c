/*
 * Sorts small import nodes, built with the SourceTreeTest helpers, under two comparators.
 * ItemOrderComparator orders by source line and then by name. HostComparator orders by its list of
 * package suffixes, where "*" takes every name the other entries miss, and it is checked in both
 * ascending and descending order.
 */
package com.zenbenex;

import static com.zenbenex.SourceTreeTest.IDENT;
import static com.zenbenex.SourceTreeTest.IMPORT;
import static com.zenbenex.SourceTreeTest.node;
import static com.zenbenex.SourceTreeTest.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The orders the import organizer sorts its imports in.
 */
class ImportOrderTest {
	private static final int STATIC_IMPORT = 78;

	/**
	 * Builds a node of the given type whose one identifier child carries the name, the line and
	 * column 8.
	 */
	private static TreeNode3 imported(int type, String name, int line) {
		return tree(type, name, node(IDENT, name, line, 8));
	}

	@Test
	void unsortedImportsKeepTheirSourceOrderAndThenGoByName() {
		TreeNode3 b = imported(IMPORT, "b", 2);
		TreeNode3 a = imported(IMPORT, "a", 2);
		TreeNode3 c = imported(IMPORT, "c", 1);
		List imports = new ArrayList(Arrays.asList(b, a, c));
		Collections.sort(imports, ItemOrderComparator.getInstance());
		assertEquals(Arrays.asList(c, a, b), imports);
	}

	@Test
	void sortedImportsGoByTheListedPackagesThenByName() {
		TreeNode3 other = imported(IMPORT, "org.x.A", 1);
		TreeNode3 java = imported(IMPORT, "java.util.List", 2);
		TreeNode3 rest = imported(IMPORT, "com.b.C", 3);
		TreeNode3 javax = imported(IMPORT, "javax.swing.J", 4);
		TreeNode3 statics = imported(STATIC_IMPORT, "z.Z", 5);
		// In ascending order the static import leads, then java, then com.b.C and javax.swing.J
		// under "*" by name, then org; javax does not join the java group.
		HostComparator comparator = new HostComparator();
		comparator.suffixes = Arrays.asList("java", "*", "org");
		HostComparator.setOrder(comparator, HostComparator.ORDER_ASC);
		List imports = new ArrayList(Arrays.asList(other, java, rest, javax, statics));
		Collections.sort(imports, comparator);
		assertEquals(Arrays.asList(statics, java, rest, javax, other), imports);

		// Descending keeps the same group order and only moves the static import to the end.
		HostComparator.setOrder(comparator, HostComparator.ORDER_DESC);
		Collections.sort(imports, comparator);
		assertEquals(Arrays.asList(java, rest, javax, other, statics), imports);
	}
}
