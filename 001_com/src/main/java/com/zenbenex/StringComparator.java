/*
 * Orders values by String natural order: the first argument must be a String, or the cast fails
 * with ClassCastException, while the second is converted with toString, so compare("a", "b") is
 * negative and compare("5", 5) is zero. Nulls are rejected with IllegalArgumentException. It is
 * Serializable so it can be stored with serializable sorted collections.
 */
package com.zenbenex;

import java.io.Serializable;
import java.util.Comparator;

public final class StringComparator implements Comparator, Serializable {

    @Override
    public int compare(Object o1, Object o2) {
        int rv;
        if (o1 == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        if (o2 == null) {
            throw new IllegalArgumentException(strings[1]);
        }
        rv = ((String) o1).compareTo(o2.toString());
        return rv;
    }

    private static final String[] strings;

    // decodes the obfuscated string constants
    static {
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            var chars = encoded[n].toCharArray();
            for (int pos = 0, len = chars.length; pos < len; pos++) {
                chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                    case 0 ->
                        17;
                    case 1 ->
                        74;
                    case 2 ->
                        97;
                    case 3 ->
                        44;
                    default ->
                        23;
                });
            }
            strings[n] = new String(chars).intern();
        }
    }
}
