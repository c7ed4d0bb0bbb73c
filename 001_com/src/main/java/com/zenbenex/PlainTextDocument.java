package com.zenbenex;

import java.io.Reader;

import app.core.LookupException;
import app.core.Severity;

/**
 * The lexer of a styled document (StyledDocumentImpl): the program's Java lexer (TokenSource) over the document's
 * text, each token handed on as the range of text it covers, a Point2 of its type, offset and length, comments
 * included. The end of the text is a token of type Severity.ONE.
 */
public class PlainTextDocument extends TokenSource {

	/** @throws LookupException as the lexer's reading may; making one reads nothing yet */
	public PlainTextDocument() throws LookupException {
		setFlag(true);
	}

	public void setReader(Reader reader) {
		read(reader);
	}

	/** Reads from the start of the text: line 1, column 1. */
	public void start() {
		start(1, 1, 0);
	}

	public Severity nextToken() throws LookupException {
		SourceToken token = (SourceToken) getNext();
		return new Point2(token.getValue(), token.getStart(), token.getEnd() - token.getStart());
	}
}
