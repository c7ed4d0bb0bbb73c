/*
 * Interface for a character stream that is read with peek, advance and read or indexed by charAt,
 * can be rewound with reset, and can be copied into a StringBuilder, a Writer or a file with a
 * chosen encoding.
 */
package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public interface CharStream {

	void writeFile(File file) throws IOException;

	void readInto(StringBuilder b) throws IOException;

	void writeTo(Writer writer) throws IOException;

	void writeFileWithEncoding(File file, String encoding) throws IOException;

	char charAt(int pos);

	long position() throws IOException;

	char peek();

	boolean hasNext();

	boolean atEnd();

	void reset();

	void advance();

	int read();

	void writeString(String text) throws IOException;

	void writeChar(char c);

}
