/*
 * A sample source is written to a temporary file and parsed with position tracking on. It is then
 * walked with child and assertTypes, which check at each node the types of its children in order
 * and that each child's parent is that node, and with assertPosition, which checks the start and
 * end line and column. The other tests check that a StreamSession keeps its reader and start as
 * root attributes, and that a syntax error reports its place in both the exception and the session
 * and leaves no root.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.core.Link;
import app.core.Node3;

/**
 * Java sources read into trees by the Java session (ScriptParser): node types, children and positions as TokenType
 * describes them, comments hung on the tokens, and a syntax error ending in a ParseException that tells where.
 */
class SessionTest {
	private static final String SOURCE = String.join("\n",
			"/* header */",
			"package a.b;",
			"",
			"import java.util.List;",
			"import static java.lang.Math.*;",
			"",
			"/** A class. */",
			"public class Sample<T> extends Base implements Runnable {",
			"    private int count = 1, other;",
			"",
			"    public Sample(int start) {",
			"        super(start);",
			"    }",
			"",
			"    @Override",
			"    public void run() {",
			"        for (int i = 0; i < count; i++) {",
			"            if (i > 2) break; // done",
			"        }",
			"        try {",
			"            call(count, \"x\");",
			"        } catch (RuntimeException e) {",
			"            throw e;",
			"        }",
			"    }",
			"",
			"    enum Kind { ONE, TWO }",
			"}",
			"");

	@Test
	void aSourceFileBecomesTheProjectsTree(@TempDir File dir) throws Exception {
		File file = new File(dir, "Sample.java");
		Files.write(file.toPath(), SOURCE.getBytes(StandardCharsets.UTF_8));
		ScriptParser session = new ScriptParser();
		session.tracking = true;
		session.cursor = new TextPosition(21, 15);
		session.parse(new FileEntry(file));
		TreeNode3 root = (TreeNode3) session.getRoot();
		assertTrue(session.isActive(), "the cursor lies in a node read");
		assertEquals(new FileEntry(file), new FileEntry(file), "entries of one file are equal");

		assertEquals(6, root.getType());
		assertEquals(file.getPath(), root.getLabel());
		assertTypes(root, 21, 50, 22);

		TreeNode3 pkg = child(root, 0);
		assertEquals("package", pkg.getLabel());
		assertTypes(pkg, 91, 83);
		assertEquals("a.b", NodeUtil.nameOf(pkg.getFirstChild()));
		// The header comment before package is found through the package node's first link, read
		// as a SourceToken.
		assertEquals("/* header */", text(pkg.getFirstLink()));

		TreeNode3 imports = child(root, 1);
		assertTypes(imports, 51, 78);
		assertEquals("java.lang.Math.*", NodeUtil.nameOf(child(imports, 1).getFirstChild()));
		assertEquals(110, child(child(imports, 1), 0).getFirstChild().getNext().getType());

		TreeNode3 type = child(root, 2);
		assertTypes(type, 33, 123, 90, 80, 38, 39, 34);
		assertPosition(type, 8, 1, 28, 2);
		assertEquals(8, type.getFirstLink().getValue());
		assertNull(child(child(type, 0), 0).getLast(), "the comment moved to the declaration");
		assertEquals("Base", child(type, 4).getFirstChild().getLabel());

		TreeNode3 body = child(type, 6);
		assertTypes(body, 28, 28, 27, 26, 25, 20);
		assertTypes(child(body, 0), 33, 36, 90, 148, 93);
		assertTypes(child(body, 1), 33, 36, 90, 83);
		assertEquals("other", child(child(body, 1), 2).getLabel());
		// The initializer of count covers = 1: it starts at column 23, and its end, 26, is the
		// comma one past the 1.
		assertPosition(child(child(body, 0), 3), 9, 23, 9, 26);

		TreeNode3 constructor = child(body, 2);
		assertTypes(constructor, 33, 90, 126, 82, 127, 35);
		assertTypes(child(constructor, 3), 41);
		assertTypes(child(constructor, 5), 66, 20);
		assertTypes(child(child(constructor, 5), 0), 55, 127, 83);

		TreeNode3 method = child(body, 3);
		assertTypes(method, 33, 36, 90, 126, 82, 127, 35);
		assertEquals("@Override", child(child(method, 0), 0).getFirstChild().getLabel());
		assertPosition(method, 15, 5, 25, 6);
		TreeNode3 statements = child(method, 6);
		assertTypes(statements, 135, 145, 20);

		TreeNode3 loop = child(statements, 0);
		// The for node keeps its punctuation as children, eight in all, with a semicolon (83)
		// after each of the first two header parts.
		assertTypes(loop, 126, 56, 83, 57, 83, 58, 127, 35);
		assertTypes(child(loop, 1), 28);
		assertTypes(child(child(loop, 3), 0), 92);
		TreeNode3 condition = child(child(loop, 7), 0);
		assertTypes(condition, 126, 48, 127, 138);
		assertPosition(condition, 18, 13, 18, 30);
		// The trailing // done is reached through getFirst on the first child of the if's last
		// child.
		assertEquals("// done", text(child(child(condition, 3), 0).getFirst()));

		TreeNode3 attempt = child(statements, 1);
		assertTypes(attempt, 35, 147);
		TreeNode3 call = child(child(attempt, 0), 0);
		assertTypes(call, 47, 83);
		assertPosition(call, 21, 13, 21, 29);
		assertTypes(child(call, 0), 90, 55, 127);
		assertPosition(child(call, 0), 21, 17, 21, 29);
		assertTypes(child(child(call, 0), 1), 48, 93, 48);
		assertTypes(child(attempt, 1), 126, 41, 127, 35);
		assertTypes(child(child(attempt, 1), 3), 142, 20);

		TreeNode3 kind = child(body, 4);
		assertTypes(kind, 33, 86, 90, 39, 34);
		assertTypes(child(kind, 4), 30, 30, 20);
	}

	@Test
	void aStreamSessionKeepsItsTextUnreadUnderItsTitle() throws Exception {
		StreamSession session = new StreamSession();
		// The start line and column set before read come back as the root's LINE and COLUMN
		// attributes.
		session.setStartLine(4);
		session.setStartColumn(9);
		CharSequenceReader text = new CharSequenceReader("/** Text. */");
		session.read(text, new LabelTag("Title"));
		TreeNode3 root = (TreeNode3) session.build();

		assertEquals(11, root.getType());
		assertEquals("Title", root.getLabel());
		assertSame(text, root.getAttribute(Attr.READER));
		assertEquals(4, root.getAttribute(Attr.LINE));
		assertEquals(9, root.getAttribute(Attr.COLUMN));
	}

	@Test
	void aSyntaxErrorEndsInAParseExceptionThatTellsWhere() throws Exception {
		ScriptParser session = new ScriptParser();
		String source = "class A {\n    void f() {\n        int x = 1 +;\n    }\n}\n";
		ParseException error = assertThrows(ParseException.class,
				() -> session.parse(new CharSequenceReader(source), null));
		assertEquals(3, error.getLine());
		assertEquals(20, error.getColumn());
		assertEquals(3, session.getPosition().getMajor());
		assertEquals(20, session.getPosition().getMinor());
		assertNull(session.getRoot());

		error = assertThrows(ParseException.class,
				() -> session.parse(new CharSequenceReader("class A {\n  int x = 1 # 2;\n}"), null));
		assertEquals(2, error.getLine());
		assertEquals(13, error.getColumn());
	}

	/**
	 * Takes getNext index times from the first child: an index equal to the child count gives
	 * null, and a larger one throws NullPointerException.
	 */
	private static TreeNode3 child(Node3 node, int index) {
		Node3 child = node.getFirstChild();
		for (int i = 0; i < index; i++) {
			child = child.getNext();
		}
		return (TreeNode3) child;
	}

	/**
	 * The parent check fails a child whose parent link points elsewhere; node.toString() labels a
	 * failed comparison.
	 */
	private static void assertTypes(Node3 node, int... types) {
		List<Integer> found = new ArrayList<Integer>();
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			found.add(child.getType());
			assertEquals(node, ((TreeNode3) child).getParentNode());
		}
		assertArrayEquals(types, found.stream().mapToInt(Integer::intValue).toArray(), node.toString());
	}

	private static void assertPosition(TreeNode3 node, int line, int column, int endLine, int endColumn) {
		assertArrayEquals(new int[] { line, column, endLine, endColumn },
				new int[] { node.startLine, node.startColumn, node.endLine, node.endColumn }, node.toString());
	}

	/**
	 * Only a SourceToken carries text here; any other Link class throws ClassCastException.
	 */
	private static String text(Link link) {
		return ((SourceToken) link).getText();
	}
}
