package com.zenbenex;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Reads a text as tokens, as the JDK's StreamTokenizer does (words, numbers, quoted strings, single characters),
 * and keeps what makes up the current token so that a subclass can set an earlier one back
 * ({@link BufferedTokenReader}): its type (getTokenType, kept in buffer), its text (getLine), its number
 * (getColumn), its line (getEndLine), its index among the tokens read (getEndColumn) and the type of the token
 * before it (getState).
 */
public class TokenReader extends StreamTokenizer {
	protected int buffer = TT_EOF;
	private String text;
	private double number;
	private int line;
	private int index = -1;
	private int previous = TT_EOF;

	public TokenReader(Reader reader) {
		super(reader);
	}

	@Override
	public int nextToken() throws IOException {
		previous = buffer;
		buffer = super.nextToken();
		text = sval;
		number = nval;
		line = lineno();
		index++;
		return buffer;
	}

	public int getTokenType() {
		return buffer;
	}

	public String getLine() {
		return text;
	}

	public double getColumn() {
		return number;
	}

	public int getEndLine() {
		return line;
	}

	public int getEndColumn() {
		return index;
	}

	public int getState() {
		return previous;
	}

	protected void setHeight(int type) {
		buffer = type;
		ttype = type;
	}

	protected void setTitle(String text) {
		this.text = text;
		sval = text;
	}

	protected void setWeight(double number) {
		this.number = number;
		nval = number;
	}

	protected void setGap(int line) {
		this.line = line;
	}

	protected void setLeft(int index) {
		this.index = index;
	}

	protected void setTop(int type) {
		previous = type;
	}
}
