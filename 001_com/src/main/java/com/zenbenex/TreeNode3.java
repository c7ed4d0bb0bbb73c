package com.zenbenex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Link;
import app.core.Node3;
import app.core.NodeList2;
import app.core.Severity;

/**
 * Node of the Java source tree. Besides the first child, the next sibling and the hidden tokens of its base, it
 * keeps its parent and its previous sibling (the parent for a first child), where it starts and ends in the
 * source, a level and the attributes that the tree's visitors put on it.
 */
public class TreeNode3 extends NodeList2 {
	TreeNode3 parent;
	TreeNode3 previousSibling;
	int startLine;
	int startColumn;
	int endLine;
	int endColumn;
	private int startOffset;
	private int level;
	private int flags;
	private Map attributes;
	private List listeners;
	private Version span;

	public TreeNode3() {
	}

	public TreeNode3(int type, String text) {
		initialize(type, text);
	}

	public TreeNode3(int type, String text, int startLine, int startColumn, int endLine, int endColumn) {
		this(startLine, startColumn, endLine, endColumn);
		initialize(type, text);
	}

	public TreeNode3(int startLine, int startColumn, int endLine, int endColumn) {
		this.startLine = startLine;
		this.startColumn = startColumn;
		this.endLine = endLine;
		this.endColumn = endColumn;
	}

	/** Takes type, text, start and hidden tokens from the token; a token ends on its line, after its text. */
	@Override
	public void initialize(Severity token) {
		super.initialize(token);
		startLine = token.getCount();
		startColumn = token.getMode();
		endLine = startLine;
		endColumn = startColumn + (getLabel() == null ? 0 : getLabel().length());
	}

	@Override
	public void initialize(Node3 node) {
		super.initialize(node);
		startLine = node.getLine();
		startColumn = node.getColumn();
		if (node instanceof TreeNode3) {
			TreeNode3 from = (TreeNode3) node;
			endLine = from.endLine;
			endColumn = from.endColumn;
			startOffset = from.startOffset;
		}
	}

	/** Appends a child and links it to this node and to the child before it. */
	@Override
	public void addChild(Node3 node) {
		if (node == null) {
			return;
		}
		TreeNode3 previous = this;
		for (Node3 child = getFirstChild(); child != null; child = child.getNext()) {
			previous = (TreeNode3) child;
		}
		super.addChild(node);
		((TreeNode3) node).parent = this;
		((TreeNode3) node).previousSibling = previous;
	}

	@Override
	public int getLine() {
		return startLine;
	}

	@Override
	public int getColumn() {
		return startColumn;
	}

	public Node3 getNextSibling() {
		return getNext();
	}

	public TreeNode3 getParentNode() {
		return parent;
	}

	public TreeNode3 getPreviousSibling() {
		return previousSibling;
	}

	public boolean isPositionKnown() {
		return startLine > 0;
	}

	/** Starts after the start of the given node. */
	public boolean isAfter(TreeNode3 node) {
		return startLine > node.startLine || startLine == node.startLine && startColumn > node.startColumn;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int offset) {
		this.startOffset = offset;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** The first of the hidden tokens before this node. */
	public Link getFirstLink() {
		Link link = last;
		while (link != null && link.getBefore() != null) {
			link = link.getBefore();
		}
		return link;
	}

	public boolean isLinked() {
		return last != null;
	}

	/** Sets the hidden tokens before this node, by the one next to it. */
	public void setLink(Link link) {
		this.last = link;
	}

	/** Sets the hidden tokens after this node, by the one next to it. */
	public void setLinkTail(Link link) {
		this.first = link;
	}

	/** Whether the node has no children. */
	public boolean isLeaf() {
		return getFirstChild() == null;
	}

	/** Where the node starts in the source, as an offset. */
	public int getOffset() {
		return startOffset;
	}

	/** Where the node ends in its last line. */
	public int getEndOffset() {
		return endColumn;
	}

	/** The line the node ends on: the node covers its lines up to it (see coversOffset). */
	public int getCoverage() {
		return endLine;
	}

	/** Whether the line lies between the node's first line and the given last one. */
	public boolean coversOffset(int line, int lastLine) {
		return startLine <= line && line <= lastLine;
	}

	/** Whether hidden tokens (comments) stand before the node. */
	public boolean hasChildren() {
		return isLinked();
	}

	/** The lines from the first of the hidden tokens before the node (see hasChildren) to the node's first line. */
	public Region getRegion() {
		return new Region(true, getFirstLink().getCount(), startLine);
	}

	/** The first of the hidden tokens before the node. */
	public Link getFirstDeclaration() {
		return getFirstLink();
	}

	/** Whether hidden tokens stand after the node. */
	public boolean hasDeclaration() {
		return first != null;
	}

	/** The first of the hidden tokens after the node. */
	public Link getDeclaration() {
		return first;
	}

	/** Attaches a listener that follows the node's offset. */
	public void addListener(OffsetListener listener) {
		if (listeners == null) {
			listeners = new ArrayList();
		}
		listeners.add(listener);
	}

	/** Places a span (a selection's line and column) on the node. */
	public void setSpan(Version span) {
		this.span = span;
	}

	/** Sets flag bits: 1 marks a node that the program made rather than read (see AbstractDescriptorParser). */
	public void setFlag(int flag) {
		flags |= flag;
	}

	/** Whether the node was marked (Attr.marked) to be left out. */
	public boolean isExcluded() {
		return getAttribute(Attr.marked) == Boolean.TRUE;
	}

	public Object getAttribute(Attr key) {
		return attributes == null ? null : attributes.get(key);
	}

	/** Sets an attribute; null removes it. */
	public void setAttribute(Attr key, Object value) {
		if (value == null) {
			if (attributes != null) {
				attributes.remove(key);
			}
			return;
		}
		if (attributes == null) {
			attributes = new HashMap();
		}
		attributes.put(key, value);
	}
}
