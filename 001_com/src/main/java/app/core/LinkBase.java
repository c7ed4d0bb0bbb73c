package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tree node with a type, a text and a position, linked to its first child and to its next sibling.
 */
public class LinkBase implements Node3, Cloneable {
	protected Node3 down;
	protected Node3 right;
	private int type;
	private String text;
	private int line;
	private int column;

	public LinkBase() {
	}

	public LinkBase(Severity token) {
		initialize(token);
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

	/** Appends a node after the last child. */
	@Override
	public void addChild(Node3 node) {
		if (node == null) {
			return;
		}
		if (down == null) {
			down = node;
			return;
		}
		Node3 last = down;
		while (last.getNext() != null) {
			last = last.getNext();
		}
		last.setNext(node);
	}

	/** Sets the first child. */
	@Override
	public void setFirstChild(Node3 node) {
		down = node;
	}

	/** Sets the next sibling. */
	@Override
	public void setNext(Node3 node) {
		right = node;
	}

	@Override
	public Node3 getFirstChild() {
		return down;
	}

	@Override
	public Node3 getNext() {
		return right;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getLabel() {
		return text;
	}

	@Override
	public void setLabel(String text) {
		this.text = text;
	}

	@Override
	public int getLine() {
		return line;
	}

	@Override
	public int getColumn() {
		return column;
	}

	/** Returns the number of children. */
	@Override
	public int getNumberOfChildren() {
		int count = 0;
		for (Node3 child = down; child != null; child = child.getNext()) {
			count++;
		}
		return count;
	}

	@Override
	public void initialize(int type, String text) {
		setType(type);
		setLabel(text);
	}

	@Override
	public void initialize(Node3 node) {
		initialize(node.getType(), node.getLabel());
		line = node.getLine();
		column = node.getColumn();
	}

	@Override
	public void initialize(Severity token) {
		initialize(token.getValue(), token.getKind());
		line = token.getCount();
		column = token.getMode();
	}

	/** Same type and text. */
	@Override
	public boolean equalsNode(Node3 node) {
		if (node == null) {
			return false;
		}
		String other = node.getLabel();
		return getType() == node.getType() && (getLabel() == null ? other == null : getLabel().equals(other));
	}

	/** Same tree. */
	@Override
	public boolean equalsTree(Node3 node) {
		if (!equalsNode(node)) {
			return false;
		}
		return down == null ? node.getFirstChild() == null : down.equalsList(node.getFirstChild());
	}

	/** Same trees for this node and its following siblings. */
	@Override
	public boolean equalsList(Node3 node) {
		Node3 sibling = this;
		for (; sibling != null && node != null; sibling = sibling.getNext(), node = node.getNext()) {
			if (!sibling.equalsTree(node)) {
				return false;
			}
		}
		return sibling == null && node == null;
	}

	/** The given tree matches the top of this one. */
	@Override
	public boolean equalsTreePartial(Node3 node) {
		if (node == null) {
			return true;
		}
		if (!equalsNode(node)) {
			return false;
		}
		return down == null || down.equalsListPartial(node.getFirstChild());
	}

	/** The given trees match the tops of this node's and its following siblings' trees. */
	@Override
	public boolean equalsListPartial(Node3 node) {
		Node3 sibling = this;
		for (; sibling != null && node != null; sibling = sibling.getNext(), node = node.getNext()) {
			if (!sibling.equalsTreePartial(node)) {
				return false;
			}
		}
		return sibling != null || node == null;
	}

	/** Enumerates the subtrees equal to the given tree. */
	@Override
	public Channel findAll(Node3 node) {
		return node == null ? null : find(node, false);
	}

	/** Enumerates the subtrees whose tops match the given tree. */
	@Override
	public Channel findAllPartial(Node3 node) {
		return node == null ? null : find(node, true);
	}

	private Channel find(Node3 target, boolean partial) {
		List found = new ArrayList();
		collect(this, target, partial, found);
		final Iterator nodes = found.iterator();
		return new Channel() {
			@Override
			public boolean isOpen() {
				return nodes.hasNext();
			}

			@Override
			public Node3 getConnection() {
				return (Node3) nodes.next();
			}
		};
	}

	private static void collect(Node3 first, Node3 target, boolean partial, List found) {
		for (Node3 node = first; node != null; node = node.getNext()) {
			if (partial ? node.equalsTreePartial(target) : node.equalsTree(target)) {
				found.add(node);
			}
			if (node.getFirstChild() != null) {
				collect(node.getFirstChild(), target, partial, found);
			}
		}
	}

	@Override
	public String toString() {
		return getLabel();
	}

	/** This node's tree followed by those of its following siblings. */
	@Override
	public String toStringList() {
		return right == null ? toStringTree() : toStringTree() + right.toStringList();
	}

	/** This node and its children, as " ( text child... )". */
	@Override
	public String toStringTree() {
		return down == null ? " " + toString() : " ( " + toString() + down.toStringList() + " )";
	}
}
