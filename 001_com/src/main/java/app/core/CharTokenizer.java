/*
 * Tracks line and column counters around a CharStream source. The InputStream and Reader
 * constructors wrap their argument in a CharStream, and readChar returns input.getFlushed().
 */
package app.core;

import java.io.InputStream;
import java.io.Reader;

public class CharTokenizer {

	public CharTokenizer(CharStream stream)
	{
		line = 1;
		column = 0;
		beginLine = 1;
		beginColumn = 0;
		endLine = 1;
		endColumn = 1;
		input = stream;
	}

	public CharTokenizer(InputStream stream)
	{
		this(new InputStreamCharStream(stream));
	}

	public CharTokenizer(Reader stream)
	{
		this(new ReaderCharStream(stream));
	}

	public void reset()
	{
		line = 1;
		beginLine = 1;
		endLine = 1;
		endColumn = 1;
		column = 0;
		image = null;
		input.reset();
	}

	public int readChar()
	{
		return input.getFlushed();
	}

	/**
	 * Swaps the source without touching the counters; calling reset afterwards restarts them and
	 * resets the new stream.
	 */
	public void setInput(CharStream input) {
		this.input = input;
	}
	
	public int line;
	public int column;
	public int beginLine;
	public int beginColumn;
	public int endLine;
	public int endColumn;

	protected String image;

	public CharStream input;
}
