package app.core;

import java.io.OutputStream;

/** An output stream that drops what is written to it. */
public class NullOutputStream extends OutputStream {

	@Override
	public void write(int b) {
	}
}
