/*
 * Presents an in-memory character buffer as a CharStream that is written to rather than read from.
 * Writes append to the buffer, and its contents can be copied into a StringBuilder, a Writer or a
 * file. Every path that copies the contents flushes the buffer first. The stream's navigation
 * calls map onto buffer edits: reset drops the last character, advance calls the buffer's reset,
 * read returns the buffered count and peek returns the last character.
 */
package com.zenbenex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class TextBuffer
implements CharStream
{
    protected PeekableCharWriter buffer;

    public TextBuffer(int bufferSize)
    {
        buffer = new PeekableCharWriter(bufferSize);
    }

    @Override
    public void readInto(StringBuilder output)
    {
        buffer.flush();
        char[] contents = buffer.toCharArray();
        output.append(contents);
    }

    @Override
    public void writeFile(File file)
    throws IOException
    {
        // FileWriter uses the platform default charset, and the writer is closed in finally even
        // when writing fails.
        Writer writer = new BufferedWriter(new FileWriter(file));

        try {
            buffer.flush();
            writer.write(buffer.toCharArray());
        }
        finally {
            writer.close();
        }
    }

    @Override
    public void writeTo(Writer _writer)
    throws IOException
    {
        buffer.flush();
        buffer.writeTo(_writer);
    }


    @Override
    public void writeFileWithEncoding(File file, String charsetName)
    throws IOException
    {
        // A null charset name falls back to writeFile and its default charset.
        if (charsetName == null) {
            writeFile(file);
        }
        else {
            FileOutputStream fout = new FileOutputStream(file);
            Writer writer = new BufferedWriter(new OutputStreamWriter(fout, charsetName));

            try {
                buffer.flush();
                buffer.writeTo(writer);
            }
            finally {
                writer.close();
            }
        }
    }

    @Override
    public char charAt(int offset)
    {
        return buffer.charAt(offset);
    }

    @Override
    public long position()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public char peek()
    {
        return buffer.lastChar();
    }

    @Override
    public boolean hasNext()
    {
        // This is always false, and position always throws, so the stream cannot be iterated or
        // located.
        return false;
    }

    @Override
    public boolean atEnd()
    {
        return buffer.size() == 0;
    }

    @Override
    public void reset()
    {
        buffer.deleteLast();
    }

    @Override
    public void advance()
    {
        buffer.reset();
    }

    @Override
    public int read()
    {
        return buffer.size();
    }

    @Override
    public void writeString(String value)
    throws IOException
    {
        buffer.write(value);
    }

    @Override
    public void writeChar(char value)
    {
        buffer.write(value);
    }
}
