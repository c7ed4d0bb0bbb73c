package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Char stream over the bytes of an InputStream; the end of the input reads as (char) -1.
 */
public class InputStreamCharStream extends CharStream {
	protected InputStream input;

	public InputStreamCharStream(InputStream input) {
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
