package com.zenbenex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Iterator;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Segment;
import javax.swing.text.Utilities;
import javax.swing.text.WrappedPlainView;

/**
 * The view of ConfigurableEditorKit's documents: the lines of the text, broken at word boundaries to the width of
 * the component when wrapping (else each line on one row), and, in a StyledDocumentImpl, each token that its lexer
 * read drawn in the colour of its kind: keywords, comments, literals (the rest in the component's colour). Justified
 * rows are not drawn: each row is drawn as it is.
 */
class WrappedView extends WrappedPlainView {
	private static final Color KEYWORD = new Color(127, 0, 85);
	private static final Color COMMENT = new Color(63, 127, 95);
	private static final Color LITERAL = new Color(42, 0, 255);

	private final boolean wrapping;

	WrappedView(Element element, boolean wrapping, boolean justified) {
		super(element, true);
		this.wrapping = wrapping;
	}

	/** The colour of tokens of the type (TokenSource's types), or null for the component's. */
	static Color colorOf(int type) {
		if (type == 8 || type == 190 || type == 191) {
			return COMMENT;
		}
		if (type >= 180 && type <= 185) {
			return LITERAL;
		}
		return TokenSource.isKeyword(type) ? KEYWORD : null;
	}

	@Override
	protected int calculateBreakPosition(int p0, int p1) {
		return wrapping ? super.calculateBreakPosition(p0, p1) : p1;
	}

	@Override
	protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1) throws BadLocationException {
		if (!(getDocument() instanceof StyledDocumentImpl)) {
			return super.drawUnselectedText(g, x, y, p0, p1);
		}
		Iterator tokens = ((StyledDocumentImpl) getDocument()).tokenIterator(p0, p1);
		int p = p0;
		while (tokens.hasNext()) {
			Point2 token = (Point2) tokens.next();
			int start = Math.max(p, token.getX());
			int end = Math.min(p1, token.getX() + token.getY());
			if (start < end) {
				x = draw(g, x, y, p, start, null);
				x = draw(g, x, y, start, end, colorOf(token.getValue()));
				p = end;
			}
		}
		return draw(g, x, y, p, p1, null);
	}

	private float draw(Graphics2D g, float x, float y, int p0, int p1, Color color) throws BadLocationException {
		if (p0 >= p1) {
			return x;
		}
		Segment text = new Segment();
		getDocument().getText(p0, p1 - p0, text);
		g.setColor(color != null ? color : getContainer().getForeground());
		return Utilities.drawTabbedText(text, x, y, g, this, p0);
	}
}
