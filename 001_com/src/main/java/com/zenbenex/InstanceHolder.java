/*
 * Holds one Descriptor, parsed once while the class initializes from a string rebuilt by XOR with
 * a five-value key cycle; getInstance returns that same object on every call.
 */
package com.zenbenex;

public final class InstanceHolder {

    private static final Descriptor instance;

    // decodes the obfuscated string constant
    static {
        var chars = "".toCharArray();
        for (int pos = 0, len = chars.length; pos < len; pos++) {
            chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                case 0 ->
                    118;
                case 1 ->
                    56;
                case 2 ->
                    85;
                case 3 ->
                    51;
                default ->
                    32;
            });
        }
        // A parse failure here would surface as a class initialization error on first use.
        instance = Descriptor.parse(new String(chars).intern());
    }

    public static Descriptor getInstance() {
        return instance;
    }
}
