package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a comment's tree, which hangs on the comment's token (SourceToken.getDecoration): its type and text, an
 * index that tells which tag it is (TreeValidator), its place (row and start column), and the caret and offset
 * listeners that follow it when its text moves (LabeledNode2). Elements are ordered by place. No reader of the
 * program makes comment trees yet.
 */
public abstract class IndexedElement extends TreeNode3 implements Comparable<IndexedElement> {
	protected int index;
	protected Caret caret;
	protected final List listeners = new ArrayList();

	public IndexedElement() {
	}

	public IndexedElement(int type, String text) {
		super(type, text);
	}

	/** Which tag the element is. */
	public int getIndex() {
		return index;
	}

	/** The row the element starts on. */
	public int getOrdinal() {
		return startLine;
	}

	/** The column the element starts at. */
	public int getStart() {
		return startColumn;
	}

	/** The element's text. */
	public String getPlain() {
		return super.getLabel();
	}

	public void setText(String text) {
		setLabel(text);
	}

	/** What the element's text is marked with (its LABEL attribute), or null. */
	public Object getAnnotation() {
		return getAttribute(Attr.LABEL);
	}

	public abstract boolean isFlag1();

	/** The element moved to the index and ends at the offset: the caret and the listeners follow it. */
	public abstract void updatePosition(int index, int offset);

	/** A word of the element's text was replaced: the caret follows it. */
	public abstract void wordReplaced(String word, int index, int offset);

	/** Called once the listeners have been told of a move. */
	protected void listenersUpdated() {
	}

	@Override
	public int compareTo(IndexedElement other) {
		return startLine != other.startLine ? startLine - other.startLine : startColumn - other.startColumn;
	}
}
