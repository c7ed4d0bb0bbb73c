/*
 * Small sources are parsed with ScriptParser, and nodes of one type are collected with a
 * ProcessingVisitor; ReadersAndCachesTest uses both helpers too. Each test runs one visitor over
 * the tree and reads what it leaves behind: the pending map of a StructureBuilder's builder, names
 * and counts from walkers given an InnerClassNamer, the fields of an AstScanner, a
 * PositionException from TreeValidator, the list ItemCollector fills, and the event lists
 * PendingEventFilter puts in a ModelOwner's stateMap.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import app.core.Node3;

/**
 * The visitors of the source core over trees that the Java reader makes: names resolved to their declarations by
 * scope, anonymous classes named and counted, a declaration's signature read, comment trees checked.
 */
class SourceVisitorsTest {

	static TreeNode3 parse(String source) throws Exception {
		ScriptParser session = new ScriptParser();
		session.parse(new CharSequenceReader(source), null);
		return (TreeNode3) session.getRoot();
	}

	/**
	 * Collects every node of the type in the order the visitor meets them.
	 */
	static List<TreeNode3> nodes(Node3 root, final int type) {
		final List<TreeNode3> found = new ArrayList<TreeNode3>();
		new ProcessingVisitor() {
			@Override
			public void visitNode(Node3 node) {
				if (node.getType() == type) {
					found.add((TreeNode3) node);
				}
			}
		}.process(root);
		return found;
	}

	@Test
	void structureBuilderResolvesEachNameToTheNearestDeclarationInScope() throws Exception {
		TreeNode3 root = parse(String.join("\n", "class A {", " int x = 1;", " void m(int p) {", "  int y = x + p;",
				"  { int x = y; y = x; }", "  for (int i = 0; i < y; i++) y += i;", " }", "}"));
		// nothing of the program makes one: its constructor is private, as its outer class made it
		Constructor<StructureBuilder> constructor = StructureBuilder.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		StructureBuilder builder = constructor.newInstance();
		builder.process(root);

		Map<String, String> uses = new TreeMap<String, String>();
		// The map links each declaration to the names that use it; keys print as the name and the
		// declaration's line, e.g. x2 for the field, and uses print as line.column, the declaring
		// name included.
		for (Map.Entry<TreeNode3, List<TreeNode3>> e : ScopeStack.getPendingMap(StructureBuilder.getBuilder(builder))
				.entrySet()) {
			List<String> places = new ArrayList<String>();
			for (TreeNode3 use : e.getValue()) {
				places.add(use.getLine() + "." + use.getColumn());
			}
			// Sorting the strings puts 5.20 before 5.9.
			places.sort(null);
			uses.put(NodeUtil.findChild(e.getKey(), 90).getLabel() + e.getKey().getLine(), places.toString());
		}
		// the loop's variable is declared in the parentheses' scope, which closes before its body
		assertEquals("{i6=[6.12, 6.19, 6.26], x2=[2.6, 4.11], x5=[5.20, 5.9], y4=[4.7, 5.13, 5.16, 6.23, 6.31]}",
				uses.toString());

		assertThrows(IllegalStateException.class, () -> constructor.newInstance().process(nodes(root, 126).get(0)),
				"a walk that ends inside a scope (the opening parenthesis of m alone)");
	}

	@Test
	void anonymousClassesAreNamedAndCountedAsTheCompilerDoes() throws Exception {
		TreeNode3 root = parse(String.join("\n", "class A {", " Object a = new Object() { Object b = new Object() {}; };",
				" Object[] c = new Object[0];", " Object d = new Object() {};", "}"));
		TreeNode3 type = (TreeNode3) root.getFirstChild();
		List<String> names = new ArrayList<String>();
		for (TreeNode3 creation : nodes(root, 129)) {
			String[] name = new String[1];
			// Each walk gets a fresh InnerClassNamer; the name comes back in a one-element array,
			// built from the outer name A.
			new PathTrackingVisitor(new InnerClassNamer(), creation, name, "A", type).process(type);
			Integer[] count = new Integer[1];
			new StackDepthTracker(new InnerClassNamer(), creation, count, type).process(type);
			names.add(name[0] + " " + count[0]);
		}
		// The second anonymous class of A is A$2 and the one inside A$1 is A$1$1, as javac numbers
		// them; the array creation new Object[0], also type 129, gets neither a name nor a count.
		assertEquals(Arrays.asList("A$1 1", "A$1$1 1", "null null", "A$2 2"), names);
	}

	@Test
	void astScannerReadsAMethodsSignature() throws Exception {
		TreeNode3 root = parse("interface I { public abstract String m(int a, java.util.List b) throws E, F; void n() {} }");
		AstScanner method = new AstScanner(nodes(root, 26).get(0));
		// label holds the method's name and name its return type, getNames gives the thrown types
		// and getItems the parameters; 1025 is Modifier.PUBLIC | Modifier.ABSTRACT.
		assertEquals("m String [E, F] [int a, java.util.List b] 1025", method.label + " " + method.name + " "
				+ method.getNames() + " " + method.getItems() + " " + method.flags);
		assertTrue(method.isValid() && method.checkName(), "no body; the expected name is hidden (blank)");
		// n, which has a body, fails isValid.
		assertFalse(new AstScanner(nodes(root, 26).get(1)).isValid());
	}

	@Test
	void treeValidatorReportsACommentWhoseTagsDoNotPair() throws Exception {
		TreeNode3 root = parse("/** A. */\nclass A {}");
		// Without a decoration on the comment token, the walk passes.
		new TreeValidator().process(root);

		// no reader of the program makes comment trees: hang one on the comment's token
		TreeNode3 frame = new TreeNode3(1, "", 1, 5, 1, 9);
		// Two tags of type 55 against one of type 56 leave one unpaired; adding a second 56 later
		// makes the walk pass.
		frame.addChild(tag(55, 68));
		frame.addChild(tag(55, 155));
		frame.addChild(tag(56, 199));
		TreeNode3 comment = new TreeNode3();
		comment.addChild(frame);
		comment.addChild(new TreeNode3());
		SourceToken token = (SourceToken) ((TreeNode3) root.getFirstChild()).getFirstLink();
		assertEquals(8, token.getValue());
		token.setDecoration(comment);
		PositionException e = assertThrows(PositionException.class, () -> new TreeValidator().process(root));
		assertEquals("1:5", e.getLine() + ":" + e.getColumn());

		frame.addChild(tag(56, 92));
		new TreeValidator().process(root);
	}

	@Test
	void itemCollectorTakesEveryNodeButTheOnesMarkedToBeLeftOut() throws Exception {
		TreeNode3 root = parse("class A { int x; void m() {} }");
		List<Object> all = new ArrayList<Object>();
		new ItemCollector(new ItemOwner(), all).process(root);
		TreeNode3 field = nodes(root, 28).get(0);
		// as NodeMarker marks a node
		field.setAttribute(Attr.marked, Boolean.TRUE);
		List<Object> items = new ArrayList<Object>();
		new ItemCollector(new ItemOwner(), items).process(root);
		// The marked field must be the only item missing from the second list.
		assertTrue(all.remove(field));
		assertEquals(all, items);
	}

	@Test
	void pendingItemsGoToTheDeclarationOfTheirLineOrOfTheCommentsTheyStandIn() throws Exception {
		ModelOwner owner = new ModelOwner();
		owner.parse(new CharSequenceReader(String.join("\n", "package p;", "// one", "/* two */", "class A {", " int x;",
				" // three", " void m() {", "  new Object() {", "  };", " }", "}")), null);
		List<Object> items = new ArrayList<Object>();
		for (int line = 1; line <= 11; line++) {
			// There is one pending item per source line, 1 to 11, each versioned by its line with
			// minor 0.
			items.add(new PendingItem(new Version(line, 0)));
		}
		owner.setItems(items);
		new PendingEventFilter(owner).process(owner.getRoot());
		Map<String, String> placed = new TreeMap<String, String>();
		for (Object entry : owner.stateMap.values()) {
			StateHolder holder = (StateHolder) entry;
			List<String> lines = new ArrayList<String>();
			for (Object item : holder.events) {
				lines.add(((PendingItem) item).getVersion().getMajor() + "/" + ((PendingItem) item).state);
			}
			placed.put(holder.node.getType() + "@" + holder.node.getLine(), lines.toString());
		}
		// the class and the method take the items of their comments' lines (state 5); the anonymous class its own line
		assertEquals("{129@8=[8/0], 22@4=[2/5, 3/5, 4/0], 26@7=[6/5, 7/0], 28@5=[5/0]}", placed.toString());
	}

	private static IndexedElement tag(int type, int index) {
		IndexedElement tag = new LabeledNode2(type, index, "", 0);
		return tag;
	}
}
