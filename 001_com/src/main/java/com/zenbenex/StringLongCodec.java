/*
 * A Serializer2 that stores SizedName values as the text "name@size", encoded in the charset named
 * by a decoded constant and shared through the single INSTANCE. deserialize splits at the last
 * '@', so a name that contains '@' still round-trips. For example, name "a@b" with size 42 is
 * written as "a@b@42" and read back as name "a@b" and size 42.
 */
package com.zenbenex;

import java.io.IOException;

class StringLongCodec implements Serializer2
{
    private static final long serialVersionUID = 7164789103737203840L;

    private final static String charset;

    static final char SEPARATOR = '@';

    static final Serializer2 INSTANCE;

    /**
     * Private, so INSTANCE, created in the static block, is the only codec.
     */
    private StringLongCodec()
    {
    }

    @Override
    public Object deserialize(final byte[] data) throws IOException
    {
        // Input with no '@' gives lastIndexOf -1, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException; a tail that isn't a decimal number throws
        // NumberFormatException.
        final String s = new String(data, charset);
        final int i = s.lastIndexOf(SEPARATOR);
        return new SizedName(s.substring(0, i), Long.parseLong(s.substring(i + 1)));
    }

    @Override
    public byte[] serialize(final Object value) throws IOException
    {
        final SizedName sizedName = (SizedName)value;
        final StringBuffer sb = new StringBuffer(200);
        sb.append(String.valueOf(sizedName.name));
        sb.append('@');
        // The size must be the last thing written, because deserialize hands everything after the
        // last '@' to Long.parseLong.
        sb.append(sizedName.size);
        return sb.toString().getBytes(charset);
    }

    // Reverses the XOR encoding of the class's string constant.
    private static String decode(final String encoded)
    {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    static {
        // charset is set before INSTANCE is created, so it is in place by the time the codec can
        // be reached.
        charset = decode("");
        INSTANCE = new StringLongCodec();
    }
}
