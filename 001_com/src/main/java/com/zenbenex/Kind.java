/*
 * Builds three constants when the class loads, each pairing a numeric code with a text and a value
 * taken from a decoded string table, and exposes the table's first entry as label.
 */
package com.zenbenex;

/**
 * Option constants of this kind.
 */
public class Kind extends ColumnKey {

    public static final String label;
    public static final Kind FIRST;
    public static final Kind SECOND;
    public static final Kind THIRD;
    private static final String[] strings;

    static {
        // the label comes first, followed by the six table entries
        String[] encoded = { "", "", "", "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] cs = encoded[n].toCharArray();
            // Each character is XORed with one of five keys chosen by its index modulo 5, so
            // running the same pass again restores the input.
            for (int i = 0; i < cs.length; i++) {
                switch (i % 5) {
                    case 0:
                        cs[i] ^= 90;
                        break;
                    case 1:
                        cs[i] ^= 101;
                        break;
                    case 2:
                        cs[i] ^= 100;
                        break;
                    case 3:
                        cs[i] ^= 60;
                        break;
                    default:
                        cs[i] ^= 13;
                        break;
                }
            }
            decoded[n] = new String(cs).intern();
        }
        label = decoded[0];
        String[] table = new String[6];
        // Entries 1 to 6 of the decoded array become table slots 0 to 5.
        System.arraycopy(decoded, 1, table, 0, table.length);
        strings = table;
        // FIRST gets code 1, with slot 4 as its text and slot 0 as its value.
        FIRST = new Kind(1, strings[4], strings[0]);
        SECOND = new Kind(2, strings[3], strings[2]);
        THIRD = new Kind(8, strings[1], strings[5]);
    }

    private Kind(int code, String text, String value) {
        super(code, text, value);
    }
}
