/*
 * Holds parallel arrays of left and right indices into a shared item list; each position forms one
 * pair. The getters turn a pair position into the left item's text or the right item object.
 * toString writes every pair after DISPLAY_SEPARATOR and ends with a closing brace. Where an index
 * falls outside the list, or points at this object itself, it writes the raw index instead of the
 * item.
 */
package com.zenbenex;

import java.util.List;

class IndexPairList {
    /**
     * rightIndices must be at least as long as leftIndices, since toString loops over leftIndices'
     * length and reads rightIndices at each position.
     */
    int[] leftIndices;
    int[] rightIndices;
    List items;
    /**
     * Starting text of the buffer built by toString.
     */
    private static final String DISPLAY_SEPARATOR;

    private IndexPairList() {
    }

    /**
     * Throws if index is outside leftIndices or if the stored index falls outside items.
     */
    public String getLeftName(int index) {
        return this.items.get(this.leftIndices[index]).toString();
    }

    public Object getRightItem(int index) {
        return this.items.get(this.rightIndices[index]);
    }

    @Override
    public String toString() {
        int state = Flags.listState;
        StringBuffer stringBuffer = new StringBuffer(DISPLAY_SEPARATOR);
        int index = 0;
        while (index < this.leftIndices.length) {
            if (state != 0) {
                stringBuffer.append('}');
                return stringBuffer.toString();
            }
            // Commas go only between pairs, so three pairs give two commas.
            if (state == 0 ? index > 0 : false) {
                stringBuffer.append(',');
            }
            // An index out of range is printed as a number rather than looked up. Example: with 3
            // items, left index 5 prints 5 instead of throwing.
            if (state != 0 || this.leftIndices[index] >= 0 && this.leftIndices[index] < this.items.size()) {
                // An item that is this list itself is printed by its index, since calling its
                // toString would recurse without end.
                if (this.items.get(this.leftIndices[index]) == this) {
                    stringBuffer.append("").append(this.leftIndices[index]);
                    if (state != 0) {
                        stringBuffer.append(this.items.get(this.leftIndices[index]));
                    }
                } else {
                    stringBuffer.append(this.items.get(this.leftIndices[index]));
                }
            } else {
                stringBuffer.append("").append(this.leftIndices[index]);
            }
            stringBuffer.append("");
            // The right index gets the same range and self checks as the left, split into two
            // nested tests.
            if (state != 0 || this.rightIndices[index] >= 0) {
                if (state != 0 || this.rightIndices[index] < this.items.size()) {
                    if (this.items.get(this.rightIndices[index]) == this) {
                        stringBuffer.append("").append(this.rightIndices[index]);
                        if (state != 0) {
                            stringBuffer.append(this.items.get(this.rightIndices[index]));
                        }
                    } else {
                        stringBuffer.append(this.items.get(this.rightIndices[index]));
                    }
                } else {
                    stringBuffer.append("").append(this.rightIndices[index]);
                }
            } else {
                stringBuffer.append("").append(this.rightIndices[index]);
            }
            ++index;
        }
        stringBuffer.append('}');
        return stringBuffer.toString();
    }

    /**
     * Takes an argument it does not use and leaves all three fields null, so callers must set them
     * before any getter or toString runs.
     */
    IndexPairList(PlaceholderHolder placeholderHolder) {
        this();
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String encoded) {
        // Same cyclic five-key XOR decode, with this class's keys; the result is interned.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        DISPLAY_SEPARATOR = decode("");
    }
}
