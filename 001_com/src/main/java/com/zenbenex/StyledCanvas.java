/*
 * SWT canvas that lays out its children with a constraint layout and paints through a painter
 * attached at construction. The layout is built from a text that is computed once for the whole
 * class.
 */
package com.zenbenex;

import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

import app.core.ConstraintLayout;

public class StyledCanvas extends Canvas {
	private static final String text;

	public StyledCanvas(Composite parent) {
		// Style 0 passes no SWT style bits to the canvas.
		super(parent, 0);
		setLayout(new ConstraintLayout(text, "", ""));
		addPaintListener(new CanvasPainter(this));
	}
	
	static {
		final char[] chars = "".toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			// XORs each character with a key that cycles through five characters by index; the
			// interned result is stored in text.
			chars[i] = (char) (chars[i] ^ (int) (i % 5 == 0 ? '|' : i % 5 == 1 ? '6' : i % 5 == 2 ? '\n' : i % 5 == 3 ? '1' : '?'));
		}
		text = new String(chars).intern();
	}
}
