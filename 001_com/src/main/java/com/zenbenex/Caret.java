package com.zenbenex;

/**
 * Where the caret stands in a comment's text (see {@link LabeledNode2}): its row and its position in the row (as
 * major and minor), and the index of the element it is in.
 */
class Caret extends Version {
	private int index;

	Caret(int row, int position) {
		super(row, position);
	}

	int getRow() {
		return major;
	}

	int getPosition() {
		return minor;
	}

	void setPosition(int position) {
		minor = position;
	}

	int getIndex() {
		return index;
	}

	void setIndex(int index) {
		this.index = index;
	}
}
