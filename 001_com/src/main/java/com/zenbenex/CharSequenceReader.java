/*
 * Reads characters one at a time from a fixed CharSequence, keeping one read position and one
 * mark. The bulk read and skip move the same position, so all reads share one cursor. Closing only
 * rewinds the cursor, so a closed reader can be read again from the start.
 */
package com.zenbenex;

import java.io.Reader;

public class CharSequenceReader
extends Reader
{
    private final CharSequence source;

    private int position;

    private int mark;

    /**
     * A null source is treated as a sequence with no characters, so later length and charAt calls
     * need no null check.
     */
    public CharSequenceReader(CharSequence value)
    {
        if (value == null) {
            value = "";
        }
        source = value;
    }

    public void close()
    {
        position = 0;
        mark = 0;
    }

    /**
     * The read-ahead limit is ignored, so the mark stays valid however far the reader moves.
     */
    public void mark(int readAheadLimit)
    {
        mark = position;
    }

    public boolean markSupported()
    {
        return true;
    }

    public int read()
    {
        if (position >= source.length()) {
            return -1;
        }
        else {
            return source.charAt(position++);
        }
    }

    /**
     * The end of input is checked first, so at the end this returns -1 even for a null buffer.
     * Otherwise it copies through read() until it has length characters or reaches the end; with 3
     * characters left and length 5 it returns 3.
     */
    public int read(char[] buffer, int offset, int length)
    {
        if (position >= source.length()) {
            return -1;
        }
        if (buffer == null) {
            throw new NullPointerException(messages[3]);
        }
        if (length < 0 || offset + length > buffer.length) {
            throw new IndexOutOfBoundsException(messages[0] + buffer.length + messages[2] + offset + messages[1] + length);
        }
        int result = 0;
        for (int i = 0; i < length; i++) {
            int next = read();
            if (next == -1) {
                return result;
            }
            buffer[offset + i] = (char) next;
            result++;
        }
        return result;
    }

    /**
     * With no earlier mark this rewinds to the start, because mark begins at zero.
     */
    public void reset()
    {
        position = mark;
    }

    /**
     * The move stops at the end: with 10 characters, position 8 and n of 5, the new position is 10
     * and 2 is returned. A negative n is rejected.
     */
    public long skip(long n)
    {
        if (n >= 0) {
            if (position >= source.length()) {
                return 0;
            }
            int newPosition = (int) Math.min(source.length(), position + n);
            long result = newPosition - position;
            position = newPosition;

            return result;
        }
        else {
            throw new IllegalArgumentException(messages[4] + n + "");
        }
    }

    public String toString()
    {
        return source.toString();
    }

    private static final String[] messages;
    // the messages are stored XOR-masked and unmasked once on class load
    static {
        String[] encoded = { "", "", "", "", "" };
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 65;
                        break;
                    case 1:
                        mask = 86;
                        break;
                    case 2:
                        mask = 69;
                        break;
                    case 3:
                        mask = 112;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            messages[i] = new String(chars).intern();
        }
    }
}
