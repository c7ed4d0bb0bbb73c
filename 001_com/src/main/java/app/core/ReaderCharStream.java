package app.core;

import java.io.IOException;
import java.io.Reader;

/**
 * Char stream over a Reader; the end of the input reads as (char) -1.
 */
public class ReaderCharStream extends CharStream {
	protected Reader input;

	public ReaderCharStream(Reader input) {
		this.input = input;
	}

	@Override
	public void fill(int count) throws ReadException {
		try {
			flushMarks();
			while (buffer.count < count + position) {
				buffer.append((char) input.read());
			}
		} catch (IOException e) {
			throw new ReadException(e.getMessage());
		}
	}
}
