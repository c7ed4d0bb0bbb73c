package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.core.Node3;

/**
 * The import organizer over a parsed file. The hidden strings leave every name "ending with" the blank wildcard
 * suffix, so java.lang and same-package imports stay; a duplicate goes when the imports are sorted.
 */
class ImportOrganizerTest {

	@Test
	void duplicatesGoAndTheImportsAreSortedStaticOnesFirstUnderTheCommentThatHeadsThem() throws Exception {
		ScriptParser session = new ScriptParser();
		session.parse(new CharSequenceReader(String.join("\n",
				"package a.b;",
				"// imports",
				"import java.util.List;",
				"import x.*;",
				"import static x.Y.z;",
				"import a.b.C;",
				"import java.util.List;",
				"import java.lang.String;",
				"class A {}")), null);
		Node3 root = session.getRoot();
		// no sort order and no place for the static imports set: the blank defaults, which put them first
		new ImportOrganizer(new ItemSink(new HashMap())).handle(root);

		TreeNode3 group = NodeUtil.findChild(root, 50);
		List<String> imports = new ArrayList<String>();
		for (Node3 node = group.getFirstChild(); node != null; node = node.getNext()) {
			imports.add(node.getType() + " " + NodeUtil.nameOf(node.getFirstChild()));
		}
		assertEquals(Arrays.asList("78 x.Y.z", "51 a.b.C", "51 java.lang.String", "51 java.util.List", "51 x.*"), imports);
		assertEquals("// imports", ((SourceToken) ((TreeNode3) group.getFirstChild()).getLast()).getText());
		assertEquals(22, group.getNext().getType());
	}
}
