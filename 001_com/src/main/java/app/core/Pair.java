/*
 * Holds two ints and renders them as first, then a shared separator, then second. The separator is
 * built once, when the class loads, by the static initializer.
 */
package app.core;

public class Pair {
    final private static String separator;

    static {
        // XORs each character with a five-value rotating key
        final char[] current = "".toCharArray();

        int i = 0;
        while (i < current.length) {
            final int key;
            switch (i % 5) {
                case 0: key = 12; break;
                case 1: key = 1; break;
                case 2: key = 60; break;
                case 3: key = 85; break;
                default: key = 102; break;
            }
            current[i] = (char) (current[i] ^ key);
            i++;
        }

        // Interning yields the pooled instance, so every Pair shares one separator String.
        separator = new String(current).intern();
    }

    int first, second;

    public Pair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public String toString() {
        // String concatenation turns both ints into decimal text around the separator.
        return first + separator + second;
    }
}
