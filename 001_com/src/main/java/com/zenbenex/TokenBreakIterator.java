package com.zenbenex;

import java.text.BreakIterator;
import java.text.CharacterIterator;

/**
 * Finds where a text may break between its tokens, as the JDK's line break iterator does; made without a text
 * (null) or over one.
 */
class TokenBreakIterator extends BreakIterator {
	private final BreakIterator lines = BreakIterator.getLineInstance();

	TokenBreakIterator(String text) {
		if (text != null) {
			lines.setText(text);
		}
	}

	@Override
	public int first() {
		return lines.first();
	}

	@Override
	public int last() {
		return lines.last();
	}

	@Override
	public int next(int n) {
		return lines.next(n);
	}

	@Override
	public int next() {
		return lines.next();
	}

	@Override
	public int previous() {
		return lines.previous();
	}

	@Override
	public int following(int offset) {
		return lines.following(offset);
	}

	@Override
	public int current() {
		return lines.current();
	}

	@Override
	public CharacterIterator getText() {
		return lines.getText();
	}

	@Override
	public void setText(CharacterIterator text) {
		lines.setText(text);
	}
}
