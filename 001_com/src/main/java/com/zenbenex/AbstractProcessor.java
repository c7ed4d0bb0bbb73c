package com.zenbenex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.Link;
import app.core.Node3;

/**
 * Base of the printers: the comments around a node, the empty line before a declaration, the children of a node, an
 * operator between its operands and a parenthesized part, written the same way for every printer.
 */
abstract class AbstractProcessor implements EntryWriter {

	/** Writes the comments before the node that are not written yet: on lines of their own when they stand on lines before it. */
	void printPrefix(TreeNode3 node, WriteContext context) throws IOException {
		List comments = new ArrayList();
		for (Link link = node.getLast(); link != null; link = link.getBefore()) {
			comments.add(0, link);
		}
		for (int i = 0; i < comments.size(); i++) {
			SourceToken comment = (SourceToken) comments.get(i);
			if (!context.isPrinted(comment)) {
				context.printComment(comment, comment.getCount() < node.getLine());
			}
		}
	}

	/** Writes the node's own token: the comments before it, its text and the comments after it on its line. */
	void printLabel(Node3 node, WriteContext context) throws IOException {
		TreeNode3 token = (TreeNode3) node;
		context.state.current = token;
		printPrefix(token, context);
		context.print(token.getLabel(), token.getType(), token);
		context.printTrailing(token);
	}

	/** Writes the node with its printer. */
	void writeChild(Node3 node, WriteContext context) throws IOException {
		Dispatch.resolveType(node, context.state).write(node, context);
	}

	/**
	 * Writes the statement of a statement of the given type: a block on the line of the part before it, another
	 * statement on a line of its own, indented one level further.
	 */
	void writeStatement(Node3 statement, int type, WriteContext context) throws IOException {
		if (statement.getType() == 35) {
			context.lastType = type;
			writeChild(statement, context);
			return;
		}
		if (!context.atLineStart) {
			context.newline();
		}
		context.pushIndent();
		writeChild(statement, context);
		context.popIndent();
	}

	/** Leaves an empty line before a declaration that comes after another part of its block or file. */
	void writeHeader(TreeNode3 node, WriteContext context) throws IOException {
		TreeNode3 previous = node.getPreviousSibling();
		if (previous != null && previous != node.getParentNode()) {
			context.printBlankLine();
		}
	}

	/**
	 * Writes the comments after the node that stand on its line, and with all set the ones on the lines after it;
	 * returns whether the line has ended.
	 */
	boolean complete(Node3 node, boolean all, WriteContext context) throws IOException {
		TreeNode3 tree = (TreeNode3) node;
		context.printTrailing(tree);
		if (all) {
			for (Link link = tree.getFirst(); link != null; link = link.getAfter()) {
				if (!context.isPrinted((SourceToken) link)) {
					context.printComment((SourceToken) link, true);
				}
			}
		}
		return context.atLineStart;
	}

	/** Writes the node's children, each on a line of its own when lines is set; returns whether it has any. */
	boolean writeBody(Node3 node, boolean lines, WriteContext context) throws IOException {
		for (Node3 child = node.getFirstChild(); child != null; child = child.getNext()) {
			Dispatch.resolveType(child, context.state).write(child, context);
			if (lines && !context.atLineStart) {
				context.newline();
			}
		}
		return node.getFirstChild() != null;
	}

	/**
	 * Writes an operator between its operands, with the spaces asked for around it; a node without operands (a bound's
	 * '&amp;', a closing '&gt;') as it stands, and type arguments ('&lt;' ending with a '&gt;') in their brackets.
	 */
	void emit(Node3 node, boolean spaceBefore, boolean spaceAfter, WriteContext context) throws IOException {
		context.state.current = node;
		TreeNode3 operator = (TreeNode3) node;
		Node3 left = node.getFirstChild();
		if (left == null || isTypeArguments(operator)) {
			printPrefix(operator, context);
			context.print(operator.getLabel(), operator.getType(), operator);
			context.printTrailing(operator);
			writeBody(operator, false, context);
			return;
		}
		Dispatch.resolveType(left, context.state).write(left, context);
		if (spaceBefore) {
			context.printSpace();
		}
		printPrefix(operator, context);
		context.print(operator.getLabel(), operator.getType(), operator);
		context.printTrailing(operator);
		if (spaceAfter) {
			context.printSpace();
		}
		for (Node3 right = left.getNext(); right != null; right = right.getNext()) {
			Dispatch.resolveType(right, context.state).write(right, context);
		}
	}

	private static boolean isTypeArguments(TreeNode3 node) {
		Node3 last = node.getFirstChild();
		while (last.getNext() != null) {
			last = last.getNext();
		}
		return node.getType() == 92 && last.getType() == 96 && last.getFirstChild() == null;
	}

	/**
	 * Writes a parenthesized part for a node of the given type: the '(' and what it holds, or else what follows it, up
	 * to the ')', with the spaces asked for inside; returns the ')'.
	 */
	TreeNode3 emit(int type, TreeNode3 open, boolean spaceBefore, boolean spaceAfter, WriteContext context)
			throws IOException {
		printPrefix(open, context);
		context.print(open.getLabel(), type, open);
		context.printTrailing(open);
		if (spaceBefore) {
			context.printSpace();
		}
		Node3 part = open.getFirstChild() != null ? open.getFirstChild() : open.getNextSibling();
		while (part != null && part.getType() != 127) {
			Dispatch.resolveType(part, context.state).write(part, context);
			if (part.getType() == 83) {
				context.printSpace();
			}
			part = part.getNext();
		}
		if (spaceAfter) {
			context.printSpace();
		}
		Dispatch.resolveType(part, context.state).write(part, context);
		return (TreeNode3) part;
	}

	/** Puts the variable of the scope back as it was before a type was written. */
	void restore(String saved, Map<String, String> environment) {
		put(environment, Keys.SCOPE.getKey(), saved);
	}

	/** Puts the variable of the name back as it was before a type was written. */
	void restoreName(String saved, Map<String, String> environment) {
		put(environment, Keys.NAME.getKey(), saved);
	}

	private static void put(Map<String, String> environment, String key, String value) {
		if (value == null) {
			environment.remove(key);
		} else {
			environment.put(key, value);
		}
	}

	/** The last node of the source text in the node's tree (itself when it holds none). */
	TreeNode3 findLast(TreeNode3 node) {
		TreeNode3[] found = { node };
		new ChildCollector(this, node, found);
		return found[0];
	}

	/** The node that ends the given one. */
	TreeNode3 resolve(TreeNode3 node) {
		return findLast(node);
	}

	/** The ')' that closes the node's parenthesized part; null if it has none. */
	TreeNode3 findMatching(TreeNode3 node) {
		return NodeUtil.findChild(node, 127);
	}

	/** Whether the node stands for no text of the source. */
	static boolean isSkipped(AbstractProcessor owner, TreeNode3 node) {
		return !node.isPositionKnown();
	}

	static TreeNode3 findTarget(AbstractProcessor owner, TreeNode3 node) {
		return owner.findMatching(node);
	}
}
