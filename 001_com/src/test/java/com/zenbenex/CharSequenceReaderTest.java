/*
 * Reads a CharSequence as a character stream, checking bulk reads, mark and reset, and the end of
 * input.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CharSequenceReaderTest {

    @Test
    void readsTheSourceTextWithMarkAndReset() {
        CharSequenceReader reader = new CharSequenceReader(new StringBuilder("class A {}"));
        char[] buffer = new char[5];
        assertEquals(5, reader.read(buffer, 0, 5));
        assertEquals("class", new String(buffer));
        // The mark is at index 5, so after the space is read, reset returns there and the next
        // read gets " A {}".
        reader.mark(0);
        assertEquals(' ', reader.read());
        reader.reset();
        assertEquals(5, reader.read(buffer, 0, 5));
        assertEquals(" A {}", new String(buffer));
        assertEquals(-1, reader.read());
        // At the end of the text, skip moves nothing and returns 0.
        assertEquals(0, reader.skip(3));
    }
}
