/*
 * Token with a kind text, a numeric value, a line and column (stored in height and width), start
 * and end offsets, flag bits, a depth, a decoration and dirty and closed markers. When text is
 * edited, shiftAfterEdit moves the token's optional span and each registered OffsetListener
 * through resolveSpan. For values 8, 190 and 193, resolveSpan splits the token text into parts and
 * may lower height. Listeners serve a single shift: once all have been moved, the list is reset to
 * empty.
 */
package com.zenbenex;

import app.core.Link;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SourceToken extends Link {
    /**
     * Bit masks for setFlag. isFlagOne and isFlagTwo test these same two bits of flags.
     */
    public static final int FLAG_ONE = 1 << 0x0;
    public static final int FLAG_TWO = 1 << 0x1;
    TreeNode3 decoration;
    int end;
    protected int flags;
    int depth;
    private int start;
    private int length;
    private boolean enabled;
    boolean dirty;
    boolean closed;
    /**
     * Starts as the shared immutable empty list, and addListener replaces it with an ArrayList on
     * first use. The identity check there works because Collections.emptyList() returns the
     * EMPTY_LIST instance.
     */
    private List listeners;
    /**
     * Adjusted in place by shiftAfterEdit. When it is null, only the listeners are shifted.
     */
    private Version span;
    private static final String[] strings;

    public SourceToken() {
        super();
        end = 0;
        enabled = true;
        start = 0;
        listeners = Collections.emptyList();
    }
    
    public SourceToken(final String text) {
        super();
        end = 0;
        enabled = true;
        start = 0;
        listeners = Collections.emptyList();
        this.setKind(text);
    }
    
    public SourceToken(final int el, final String text) {
        super();
        end = 0;
        enabled = true;
        start = 0;
        listeners = Collections.emptyList();
        this.setKind(text);
        this.setValue(el);
    }
    
    /**
     * Only this constructor stores length; the text-taking constructors leave it at 0. The line
     * and column arguments go into the inherited height and width fields.
     */
    public SourceToken(final int stuff, final int length, final int line, final int column, final int start, final int end) {
        super();
        this.end = 0;
        this.enabled = true;
        this.start = 0;
        this.listeners = Collections.emptyList();
        this.start = start;
        this.end = end;
        this.length = length;
        this.height = line;
        this.width = column;
        this.setValue(stuff);
    }
    
    public SourceToken(final int stuff, final String text, final int line, final int column, final int start, final int end) {
        super();
        this.end = 0;
        this.enabled = true;
        this.start = 0;
        this.listeners = Collections.emptyList();
        this.start = start;
        this.end = end;
        this.height = line;
        this.width = column;
        this.setKind(text);
        this.setValue(stuff);
    }
    
    public void addListener(final OffsetListener e) {
        List<OffsetListener> list = (List<OffsetListener>)listeners;
        if (TextState.flag == 0) {
            // Identity check, so only the shared empty list is replaced. Once an ArrayList is
            // allocated, later adds go into it.
            if (list == Collections.EMPTY_LIST) {
                listeners = (list = new ArrayList<OffsetListener>(10));
            }
        }
        list.add(e);
    }
    
    /**
     * Returns the current list and resets the field in finally. The caller gets the old list, and
     * later addListener calls start a new one.
     */
    public List drainListeners() {
        try {
            return listeners;
        }
        finally {
            listeners = Collections.EMPTY_LIST;
        }
    }
    
    /** The usual token names for the line, column and text kept by Measure2 as count, mode and kind. */
    public int getLine() {
        return getCount();
    }

    public int getColumn() {
        return getMode();
    }

    /** The column the token starts at. */
    public int getFirstColumn() {
        return getColumn();
    }

    /** The hidden token after this one. */
    public Link getNextToken() {
        return getAfter();
    }

    public String getText() {
        return getKind();
    }

    public final int getDepth() {
        return depth;
    }
    
    public TreeNode3 getDecoration() {
        return decoration;
    }
    
    public final int getEnd() {
        return end;
    }
    
    public final int getStart() {
        return start;
    }
    
    public final int getLength() {
        return length;
    }
    
    public final boolean isFlagOne() {
        return (flags & 0x1) != 0x0;
    }
    
    public final boolean isDirty() {
        return dirty;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public final boolean isFlagTwo() {
        // The masked bit is normalised to 0 or 1 before the low bit is tested.
        int bit = flags & 0x2;
        if (TextState.flag == 0) {
            bit = bit != 0 ? 1 : 0;
        }
        return (bit & 0x1) != 0x0;
    }
    
    public final boolean isClosed() {
        return closed;
    }
    
    public final void setDepth(final int depth) {
        this.depth = depth;
    }
    
    public final void setDecoration(final TreeNode3 decoration) {
        this.decoration = decoration;
    }
    
    public final void setEnd(final int end) {
        this.end = end;
    }
    
    public final void setStart(final int start) {
        this.start = start;
    }
    
    /**
     * n may hold several bits. All of them are set when b is true and cleared when it is false.
     */
    public final void setFlag(final int n, final boolean b) {
        if (b) {
            flags |= n;
            if (TextState.flag == 0) {
                return;
            }
        }
        flags &= ~n;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setSpan(final Version span) {
        this.span = span;
    }
    
    public void close() {
        closed = true;
    }
    
    @Override
    public String toString() {
        // For text "x", value 8, height 2, width 4, start 10 and end 11, this builds "x" in
        // quotes, then ",<8> [2:4-10:11]". After that comes depth, preceded by strings[1], and
        // dirty, preceded by strings[0].
        final StringBuffer chars = new StringBuffer(30);
        chars.append('\"');
        chars.append(getText());
        chars.append('\"');
        chars.append(',');
        chars.append('<');
        chars.append(getValue());
        chars.append('>');
        chars.append(' ');
        chars.append('[');
        chars.append(height);
        chars.append(':');
        chars.append(width);
        chars.append('-');
        chars.append(start);
        chars.append(':');
        chars.append(end);
        chars.append(']');
        chars.append(strings[1]);
        chars.append(this.getDepth());
        chars.append(strings[0]);
        chars.append(dirty);
        return chars.toString();
    }
    
    public void shiftAfterEdit(final int n, final int n2) {
        final int flag = TextState.flag;
        if (flag == 0) {
            // The span's major and minor are given to resolveSpan as the position. copySpan then
            // overwrites the span with the result.
            if (this.span != null) {
                final Version resolved = this.resolveSpan(this.span.getMajor(), this.span.getMinor(), n, n2);
                this.copySpan(this.span, resolved);
            }
        }
        // With no listeners the method returns here and never calls drainListeners.
        int i = listeners.isEmpty() ? 1 : 0;
        if (flag == 0) {
            if (i != 0) {
                return;
            }
            i = 0;
        }
        final int size = listeners.size();
        while (true) {
            if (i < size) {
                final OffsetListener listener = (OffsetListener) listeners.get(i);
                // Each listener offset is resolved with 1 as the second coordinate, and only the
                // major part of the result is kept.
                listener.setOffset(this.resolveSpan(listener.getOffset(), 0x1, n, n2).getMajor());
                ++i;
                if (flag != 0) {
                    break;
                }
                continue;
            }
            // every listener has been shifted once; they are not kept
            this.drainListeners();
            break;
        }
    }
    
    /**
     * Scans the lines getLine() to getLine()+parts-1 for n. It returns n together with its index
     * among the parts, or null if n is outside. With getLine() 5 and three parts, n 6 gives {6, 1}
     * and n 9 gives null.
     */
    private int[] findSplitPoint(final int n, final String[] array) {
        final int flag = TextState.flag;
        final int first = this.getLine();
        final int last = this.getLine() + array.length;
        for (int i = first; i < last; ++i) {
            if (flag != 0) {
                final int[] point = new int[i];
                point[0] = i;
                point[1] = i - first;
                return point;
            }
            if (i == n) {
                return new int[] { i, i - first };
            }
        }
        return null;
    }
    
    /**
     * Clamps the column n into part n2, starting from lastPartOffset(i). With column 4, part
     * length 6, i 20 and last-part length 3, the base is 17. So n 2 gives 17, n 7 gives 20 and n
     * 12 gives 23.
     */
    private int offsetOf(final int n, final int i, final String[] array, final int n2) {
        final int flag = TextState.flag;
        if (flag == 0) {
            if (n <= this.getColumn()) {
                return this.lastPartOffset(i, array);
            }
            if (n <= this.getColumn() + StringUtil.normalize(array[n2]).length()) {
                return this.lastPartOffset(i, array) + (n - this.getColumn());
            }
            return this.lastPartOffset(i, array) + StringUtil.normalize(array[n2]).length();
        }
        return n + this.getColumn();
    }
    
    /**
     * Picks one of four cases from findSplitPoint. No match, or a match on the first line, lowers
     * height by parts-1. A match on the last line keeps height. A middle match lowers it by
     * parts-index-1, so four parts split at index 1 give -2.
     */
    private Version splitSpan(final int position, final int n, final int n2, int n3, final String[] array) {
        final int flag = TextState.flag;
        final int[] splitPoint = this.findSplitPoint(position, array);
        int offsetOf = n3;
        if (flag == 0) {
            if (splitPoint == null) {
                this.height = this.height - array.length + 1;
                offsetOf = this.lastPartOffset(offsetOf, array);
            } else if (splitPoint[0] == this.getLine()) {
                this.height = this.height - array.length + 1;
                offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
            } else if (splitPoint[0] == this.getLine() + array.length - 0x1) {
                offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
            } else {
                this.height -= array.length - splitPoint[1] - 0x1;
                offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
            }
        } else if (splitPoint[0] == this.getLine()) {
            offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
            this.height -= array.length - splitPoint[1] - 0x1;
            offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
        } else {
            this.height -= array.length - splitPoint[1] - 0x1;
            offsetOf = this.offsetOf(n, offsetOf, array, splitPoint[1]);
        }
        return new Version(n2, offsetOf);
    }
    
    private Version resolveSpan(final int n, final int n2, final int n3, final int n4) {
        if (TextState.flag == 0) {
            // Only 8, 190 and 193 go through the multi-line split. 191 uses the single-line
            // calculation, and any other value returns (n3, n4) unchanged.
            switch (this.getValue()) {
                case 8:
                case 190:
                case 193: {
                    // tokens that may span several lines
                    final String[] parts = this.getText().split(strings[2], -1);
                    if (parts.length == 1) {
                        return this.resolveSimpleSpan(n, n2, n3, n4);
                    }
                    return this.splitSpan(n, n2, n3, n4, parts);
                }
                case 191:
                    break;
                default:
                    return new Version(n3, n4);
            }
        }
        return this.resolveSimpleSpan(n, n2, n3, n4);
    }
    
    /**
     * With column 10, text length 5 and n4 100: n2 8 lies before the token and gives 95. n2 12
     * lies inside it and gives 100-(5-2)=97. n2 20 lies past it and leaves 100.
     */
    private Version resolveSimpleSpan(final int n, final int n2, final int n3, final int n4) {
        final int flag = TextState.flag;
        int offset = n4;
        if (flag == 0) {
            if (n < this.getLine() || n2 < this.getColumn()) {
                offset = n4 - this.getText().length();
            } else if (n2 <= this.getColumn() + this.getText().length()) {
                offset = n4 - (this.getText().length() - (n2 - this.getColumn()));
            }
        } else {
            offset = n2 - (this.getColumn() + this.getText().length());
        }
        return new Version(n3, offset);
    }
    
    /**
     * Subtracts the normalised length of the final part from n.
     */
    private int lastPartOffset(final int n, final String[] array) {
        return n - StringUtil.normalize(array[array.length - 0x1]).length();
    }
    
    /**
     * Crosswise copy: the result's major becomes the span's minor, and its minor becomes the
     * span's major.
     */
    private void copySpan(final Version version, final Version version2) {
        version.setMinor(version2.getMajor());
        version.setMajor(version2.getMinor());
    }
    
    static {
        // decode the string table
        final String[] rslt = new String[3];
        final String[] encoded = { "", "", "" };
        // Same per-index five-key XOR and interning as in the other tables, using this class's
        // keys.
        for (int n = 0; n < encoded.length; ++n) {
            final char[] charArray = encoded[n].toCharArray();
            int index = 0;
            while (index < charArray.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 86;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 40;
                        break;
                    case 3:
                        key = 125;
                        break;
                    default:
                        key = 103;
                        break;
                }
                charArray[index] = (char) (charArray[index] ^ key);
                ++index;
            }
            rslt[n] = new String(charArray).intern();
        }
        strings = rslt;
    }
}
