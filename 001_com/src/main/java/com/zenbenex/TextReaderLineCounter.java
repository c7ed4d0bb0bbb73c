/*
 * A BufferedReader that tracks a 1-based line and column and a count of characters consumed. The
 * read methods and skip pass each delivered character to processChar. processChar advances the
 * counters, moves tabs to the next stop, and counts CR, LF or CRLF as one line break. mark saves
 * the counters and reset restores them, so re-read characters are not counted twice.
 */
package com.zenbenex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class TextReaderLineCounter extends BufferedReader {
    private int column;
    private int lineNumber;
    /**
     * Counts every consumed character, including tabs and line-break characters.
     */
    private int charPosition;
    /**
     * A value of -1 in the marked fields means no mark is currently saved.
     */
    private int markedCharPosition;
    private int markedLineNumber;
    private int markedColumn;
    private boolean markedSkipLF;
    // Set after a CR so that a following LF does not count as a second line break.
    private boolean skipLF;
    private int tabSize;
    private static final int DEFAULT_BUFFER_SIZE = 8192;
    /**
     * Reused across skip calls and replaced only when a larger chunk is needed.
     */
    private char[] skipBuffer;
    private static final String skipMessage;

    static {
        skipMessage = decode("");
    }

    public TextReaderLineCounter(Reader in) {
        super(in);
        this.column = 1;
        this.lineNumber = 1;
        this.markedLineNumber = -1;
        this.markedColumn = -1;
        this.markedCharPosition = -1;
        this.tabSize = 4;
    }

    public TextReaderLineCounter(Reader in, int bufferSize) {
        super(in, bufferSize);
        this.column = 1;
        this.lineNumber = 1;
        this.markedLineNumber = -1;
        this.markedColumn = -1;
        this.markedCharPosition = -1;
        this.tabSize = 4;
    }

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public int getColumnNumber() {
        return this.column;
    }

    /**
     * Returns the current 1-based line number.
     */
    public int getLastModifiers() {
        return this.lineNumber;
    }

    public int getCharPosition() {
        return this.charPosition;
    }

    @Override
    public void mark(int readAheadLimit) throws IOException {
        // The superclass is marked first, so if it throws, for example on a negative limit, the
        // saved counters stay unchanged.
        super.mark(readAheadLimit);
        this.markedCharPosition = this.charPosition;
        this.markedLineNumber = this.lineNumber;
        this.markedColumn = this.column;
        this.markedSkipLF = this.skipLF;
    }

    @Override
    public int read() throws IOException {
        final int read = super.read();
        // processChar ignores -1, so reaching end of stream leaves the counters as they were.
        this.processChar(read);
        return read;
    }

    @Override
    public int read(final char[] cbuf, final int off, final int len) throws IOException {
        final int flag = ConfigStore.enabled;
        final int read = super.read(cbuf, off, len);
        // At end of stream read is -1, so end is below off and no characters are processed.
        for (int index = off, end = off + read; index < end; ++index) {
            this.processChar(cbuf[index]);
            if (flag != 0) {
                break;
            }
        }
        return read;
    }

    @Override
    public void reset() throws IOException {
        // If the superclass reset throws because there is no valid mark, the counters are not
        // touched.
        super.reset();
        this.charPosition = this.markedCharPosition;
        this.lineNumber = this.markedLineNumber;
        this.column = this.markedColumn;
        this.skipLF = this.markedSkipLF;
        this.markedColumn = -1;
        this.markedLineNumber = -1;
        this.markedCharPosition = -1;
    }

    /**
     * Sets the tab size. It must be nonzero, or the next tab throws ArithmeticException in
     * processChar.
     */
    public void setDelay(final int tabSize) {
        this.tabSize = tabSize;
    }

    @Override
    public long skip(final long n) throws IOException {
        final int flag = ConfigStore.enabled;
        int initialSize = n < 0L ? -1 : n == 0L ? 0 : 1;
        if (flag == 0) {
            if (initialSize < 0) {
                // A negative count is rejected with the stored message followed by n.
                throw new IllegalArgumentException(TextReaderLineCounter.skipMessage + n);
            }
            // Chunks are capped at 8192. For example, n = 10000 reads 8192 and then 1808, and n =
            // 0 reads nothing and returns 0.
            initialSize = (int) Math.min(n, DEFAULT_BUFFER_SIZE);
        }
        if (flag != 0 || this.skipBuffer == null || this.skipBuffer.length < initialSize) {
            final char[] skipBuffer = new char[initialSize];
            this.skipBuffer = skipBuffer;
        }
        long remaining;
        int nread;
        for (remaining = n; remaining > 0L; remaining -= nread) {
            // Skipping goes through this.read rather than super.skip, so skipped characters still
            // move the line, column and position.
            nread = this.read(this.skipBuffer, 0, (int) Math.min(remaining, initialSize));
            if (flag != 0 || nread == -1) {
                break;
            }
        }
        // This is less than n when the stream ends early.
        return n - remaining;
    }

    /**
     * Cases fall through in source order, so each one normally ends with its own return.
     */
    private void processChar(final int ch) {
        final int flag = ConfigStore.enabled;
        switch (ch) {
            case -1: {
                return;
            }
            default: {
                ++this.charPosition;
                ++this.column;
                this.skipLF = false;
                if (flag == 0) {
                    return;
                }
            }
            case 9: {
                // Advance to the next tab stop.
                final int amount = (this.column / this.tabSize + 1) * this.tabSize - this.column + 1;
                ++this.charPosition;
                this.column += amount;
                this.skipLF = false;
                if (flag == 0) {
                    return;
                }
            }
            case 10: {
                ++this.charPosition;
                // An LF right after a CR only clears skipLF, so CRLF counts as one line, and the
                // column is already 1 from the CR.
                if (flag == 0 && !this.skipLF) {
                    ++this.lineNumber;
                    this.column = 1;
                    return;
                }
                this.skipLF = false;
                if (flag == 0) {
                    return;
                }
            }
            case 13: {
                ++this.charPosition;
                ++this.lineNumber;
                this.column = 1;
                // A CR ends the line at once and sets skipLF to absorb a following LF.
                this.skipLF = true;
            }
        }
    }
}
