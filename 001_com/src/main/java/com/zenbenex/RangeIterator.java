/*
 * Iterates over the document's sorted token ranges that overlap the span from begin up to end,
 * each range read as start X and length Y. The constructor binary-searches the token list for a
 * Point2 key built from begin and the span length. It then steps back to the range before the
 * insertion point and skips that range if it ends at or before begin. hasNext stops at the first
 * range whose start is at or past end.
 */
package com.zenbenex;

import java.util.Collections;
import java.util.Iterator;

class RangeIterator implements Iterator {
    int i;

    int end;

    final StyledDocumentImpl document;

    private RangeIterator(StyledDocumentImpl document, int begin, int end) {
        boolean ext = Config.debugFlag != 0;

        this.document = document;
        i = 0;
        this.end = end;

        if (!StyledDocumentImpl.getTokens(document).isEmpty()) {
            final Point2 key = new Point2(14, begin, end - begin);
            i = Collections.binarySearch(StyledDocumentImpl.getTokens(document), key);

            // an exact match already is the first range
            if (!ext && i >= 0) {
                return;
            }

            // A miss at insertion point 3 comes back from binarySearch as -4, so this gives 2, the
            // range just before it.
            int insertion = -i - 1 - 1;

            if (ext) {
                i = insertion - 1;
            } else {
                // Clamps to the first range when the key sorts before every range.
                i = insertion >= 0 ? insertion : 0;
            }

            final Point2 range = (Point2)StyledDocumentImpl.getTokens(document).get(i);

            // For example, a range starting at 5 with length 3 ends at 8, so with begin 8 it is
            // skipped.
            if (range.getX() + range.getY() <= begin) {
                ++i;
            }
        }
    }

    @Override
    public boolean hasNext() {
        boolean ext = Config.debugFlag != 0;

        if (ext) {
            return StyledDocumentImpl.getTokens(document).isEmpty();
        }

        return !StyledDocumentImpl.getTokens(document).isEmpty() && i < StyledDocumentImpl.getTokens(document).size()
            && ((Point2)StyledDocumentImpl.getTokens(document).get(i)).getX() < end;
    }

    @Override
    public Object next() {
        return StyledDocumentImpl.getTokens(document).get(i++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    RangeIterator(StyledDocumentImpl document, int begin, int end, EmptyMarker2 marker) {
        this(document, begin, end);
    }
}
