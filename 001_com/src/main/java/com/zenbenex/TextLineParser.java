/*
 * Turns two texts into line arrays and returns the LayoutSpec array that LineMatcher.match builds
 * from them. Each line has its terminator removed and, while trimLines is on (the default), its
 * leading and trailing whitespace. The Reader overload leaves closing to the caller, while the
 * String overload closes the readers it opens, even when reading or matching fails.
 */
package com.zenbenex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class TextLineParser {

    private boolean trimLines = true;

    /**
     * The given readers are read to the end but not closed.
     */
    public LayoutSpec[] parse(Reader r1, Reader r2) throws IOException {

        String[] lines1 = readLines(r1);
        String[] lines2 = readLines(r2);

        return LineMatcher.match(lines1, lines2);
    }

    /**
     * A null text makes the StringReader constructor throw NullPointerException before any
     * reading.
     */
    public LayoutSpec[] parse(String txt1, String txt2) throws IOException {

        Reader r1 = new StringReader(txt1);
        Reader r2 = new StringReader(txt2);

        try {
            String[] lines1 = readLines(r1);
            String[] lines2 = readLines(r2);

            return LineMatcher.match(lines1, lines2);

        } finally {
            r2.close();
            r1.close();
        }
    }

    public boolean isTrimLines() {
        return trimLines;
    }

    public void setTrimLines(boolean trimLines) {
        this.trimLines = trimLines;
    }

    /**
     * Empty input gives a zero-length array, and a last line without a terminator still counts as
     * a line.
     */
    private String[] readLines(Reader reader) throws IOException {

        BufferedReader buffReader = new BufferedReader(reader);

        List<String> lines = new ArrayList<>();

        String l;
        while ((l = buffReader.readLine()) != null) {
            // The flag is read per line, so changing it while parsing runs can trim only some
            // lines.
            if (isTrimLines()) {
                l = l.trim();
            }
            lines.add(l);
        }

        return lines.toArray(new String[0]);
    }
}
