/*
 * Output that can be repositioned by line count through seek, rewind, skip and reset, any of which
 * may fail with IOException.
 */
package com.zenbenex;

import java.io.IOException;

public interface RandomAccessSink
{
    void seek(long nlines) throws IOException;
    void rewind() throws IOException;
    void skip(long nlines) throws IOException;
    void reset() throws IOException;
}
