package com.zenbenex;

/**
 * Node that additionally carries an index value (initially -1).
 *
 */
public class TokenItem extends SourceToken {
    /** Index value of this node. */
    private int index = -1;

    /**
     * Constructor, passing the values on to the super class.
     * 
     * @param kind numeric token indicator encoding
     * @param start start offset of text range this token represents
     * @param end end offset of text range this token represents
     * @param line line within the file this token starts at
     * @param column column offset within line this token starts at
     */
    public TokenItem(int kind, int start, int end, int line, int column) {
        super(kind, 0, line, column, start, end);
    }

    /**
     * Retrieves the index value associated with this node.
     * @return the index
     */
    public int getIndex() {
        return this.index;
    }
    /**
     * Updates index value of this node with a given value.
     */
    public void setIndex(int value) {
        this.index = value;
    }
    /**
     * Provides a string-based representation of this node's values.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(30);
        sb.append('"');
        sb.append(this.getText());
        sb.append('"');
        sb.append(',');
        sb.append('<');
        sb.append(this.getKind());
        sb.append('>');
        sb.append(' ');
        sb.append('[');
        sb.append(this.getLine());
        sb.append(':');
        sb.append(this.getColumn());
        sb.append('-');
        sb.append(this.getStart());
        sb.append(':');
        sb.append(this.end);
        sb.append(']');
        sb.append(suffix);
        sb.append(this.getDepth());
        sb.append(',');
        sb.append(this.index);
        return sb.toString();
    }

    private static final String suffix;

    static {
        final char[] chars = "".toCharArray();
        final int len = chars.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 14);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 114);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 60);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 23);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 24);
                    break;
            }
        }
        suffix = new String(chars).intern();
    }
}
