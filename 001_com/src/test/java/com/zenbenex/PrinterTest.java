/*
 * Sources are formatted with Dispatch.format under a settings map, and the result is compared
 * either with exact expected text or, for a sample using most of the syntax, with the tree
 * ScriptParser reads back. The tree helper flattens a parse into one line per node of depth, type
 * and label, so two sources match only if their trees agree node for node.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import app.core.Node3;

/**
 * Java sources printed back through Dispatch.format: the result reads again as the same tree, and each family of
 * printers lays the text out by its rules (declarations, statements, expressions with the settings, imports and
 * comments).
 */
class PrinterTest {
	/**
	 * Several declarations, statements and comments share a line here, so every line break and
	 * indent in the output is the printer's own.
	 */
	private static final String SOURCE = String.join("\n",
			"/* header */ package a.b;",
			"import java.util.List;  import java.io.*;",
			"/** A class. */",
			"@Deprecated public abstract class Sample<K extends Comparable<K>, V> extends Base<K> implements Runnable {",
			"private static final int LIMIT=10, OTHER = LIMIT*2; // limits",
			"protected java.util.Map<String,List<? extends K>> map; int[][] grid = new int[3][4];",
			"public Sample(int start,String name) throws java.io.IOException { super(start); this.map = null; }",
			"Sample() { this(0, \"x\"); }",
			"@Override public void run() { int total = 0;",
			"for (int i = 0, j = 10; i < j; i++, j--) { total += i * j - (i % 2); } for (String s : names) total++;",
			"if (total > LIMIT && !(total < 0) || total == -1) { return; } else if (total != 0) total--; else total = ~total;",
			"label: for (;;) { if (total >> 2 > 1) break label; continue; }",
			"Object o = total > 3 ? \"big\" : (Object) Integer.valueOf(total); boolean b = o instanceof String;",
			"grid[1][2] = names.length << 1 | 3 & 5 ^ 6; assert b : \"message\";",
			"Runnable r = new Runnable() { public void run() { System.out.println(1.5f + 2.0 + 3L + 'c'); } };",
			"do { total--; } while (total > 0); switch (total) { case 1: total++; break; case 2: { total--; } }",
			"throw new IllegalStateException(\"x\" + total); }",
			"abstract <T> T convert(Object value, Class<T> type);",
			"static { System.out.println(true); } { int x = -1; x = +x; ++x; }",
			"interface Callback extends Runnable { void done(boolean ok); }",
			"enum Color implements Callback { RED, GREEN { public void done(boolean ok) {} }, BLUE; public void run() {} }",
			"} // end",
			"");

	@Test
	void aParsedFilePrintsBackToTheSameTree() throws Exception {
		String printed = Dispatch.format(SOURCE, defaults());
		// Trees rather than texts are compared, so the layout may change while any lost, added or
		// reordered token fails.
		assertEquals(tree(SOURCE), tree(printed));
		assertEquals(printed, Dispatch.format(printed, defaults()), "printing the result changes nothing");
	}

	@Test
	void declarationsAfterOthersFollowAnEmptyLineAndMemberAnnotationsStandOnTheirOwnLine() throws Exception {
		// The two fields stay on one line, each member after the first follows a blank line, the
		// method annotation takes its own line while the parameter annotation stays inline, and
		// empty bodies print as {}.
		assertEquals(String.join("\n",
				"class A {",
				"    int a, b;",
				"",
				"    @Override",
				"    void f(@Deprecated int x) {}",
				"",
				"    class B {}",
				"}",
				""), Dispatch.format("class A{int a,b;@Override void f(@Deprecated int x){}class B{}}", defaults()));
	}

	@Test
	void statementsStandOnLinesOfTheirOwnIndentedByBlock() throws Exception {
		// Under the defaults, if and for have no space before their parenthesis and the for header
		// has none around operators, while a lone statement after if, else or for drops to its own
		// line one level deeper.
		assertEquals(String.join("\n",
				"class A {",
				"    void f() {",
				"        if(a)",
				"            b();",
				"        else {",
				"            c();",
				"        }",
				"        for(int i=0; i<2; i++)",
				"            d();",
				"    }",
				"}",
				""), Dispatch.format("class A { void f() { if (a) b(); else { c(); }\n for (int i = 0; i < 2; i++) d(); } }",
						defaults()));
	}

	@Test
	void operatorsTakeTheSpacesOfTheSettingsAndNeverJoinTheirOperands() throws Exception {
		String source = "class A { int x = a+b*-c - -d; }";
		// The defaults put no space around binary operators, yet - -d keeps one so that the two
		// minus signs don't print as --.
		assertEquals("class A {\n    int x=a+b*-c- -d;\n}\n", Dispatch.format(source, defaults()));
		// the keys are equal (hidden): one value sets every setting, the spaces after unary operators too
		Map spaced = new HashMap();
		spaced.put(ConstantTable.xg, String.valueOf(true));
		assertEquals("class A {\n    int x = a + b * - c - - d;\n}\n", Dispatch.format(source, spaced));
	}

	@Test
	void importsAndCommentsKeepTheirPlaces() throws Exception {
		// A blank line is added after the package and after the imports, the imports keep their
		// order, and each comment stays beside the code it followed, the one after the class's
		// brace included.
		assertEquals(String.join("\n",
				"package p; // the package",
				"",
				"import a.B;",
				"// before C",
				"import a.C; /* after C */",
				"import static a.D.e;",
				"",
				"class A { /* in */",
				"    int x; // x",
				"    // last",
				"}",
				"// end",
				""), Dispatch.format(String.join("\n",
						"package p; // the package",
						"import a.B;",
						"// before C",
						"import a.C; /* after C */",
						"import static a.D.e;",
						"class A { /* in */ int x; // x",
						"// last",
						"}",
						"// end"), defaults()));
	}

	/** The program's default settings, as the settings store holds them. */
	private static Map defaults() {
		Map settings = new HashMap();
		SettingsDefaults.applyDefaults(settings);
		return settings;
	}

	private static String tree(String source) throws Exception {
		ScriptParser session = new ScriptParser();
		// A source that doesn't parse throws here, so a printed result that is not valid Java
		// fails the test before any comparison.
		session.parse(new CharSequenceReader(source), null);
		StringBuilder text = new StringBuilder();
		append(session.getRoot(), 0, text);
		return text.toString();
	}

	private static void append(Node3 node, int depth, StringBuilder text) {
		// Children follow their parent depth first with a depth one higher, so both shape and
		// order are compared.
		text.append(depth).append(' ').append(node.getType()).append(' ').append(node.getLabel()).append('\n');
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			append(child, depth + 1, text);
		}
	}
}
