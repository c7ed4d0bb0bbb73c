/*
 * Converts the modes of the OptionKind entries to and from a single text form. serialize writes
 * seven key:token pairs joined by semicolons, each token produced by canonicalize from the mode's
 * name. applySettings splits its input into entries, splits each entry on a separator taken from
 * the string table, turns the token into a mode with parseMode and sets it on the OptionKind
 * matching the key. Both lookups compare against a static table of eleven strings that the
 * initializer fills before any method runs, and both throw IllegalArgumentException for input they
 * do not recognise.
 */
package com.zenbenex;

import app.core.Tracer;

/**
 * Helper for serializing / deserializing user settings to/from a single
 * application settings string.
 *
 * <p>The serialized string is a sequence of key:value pairs separated by
 * semicolons. The keys correspond to the OptionKind keys. This class
 * provides methods to apply settings from the string and to produce a
 * string representation of the current settings.</p>
 */
public class SettingsCodec {
    /**
     * Slots 0 to 4, 6 and 7 are the names canonicalize matches; slot 8 is the key/value separator,
     * slot 9 a key skipped on input, and slots 5 and 10 begin exception messages.
     */
    private static final String[] strings;
    public static boolean enabled;

    // Decodes the string table.
    static {
        // The default case handles step -1 and fills slot 0. Each later step fills the next slot,
        // until step 9 fills slot 10 and publishes the array.
        String[] decoded = new String[11];
        String[] target = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        decode: while (true) {
            int current = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int mode;
            if (length == 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char c = work[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 63;
                                break;
                            case 1:
                                key = 3;
                                break;
                            case 2:
                                key = 10;
                                break;
                            case 3:
                                key = 108;
                                break;
                            default:
                                key = 26;
                                break;
                        }
                        work[index] = (char) (c ^ key);
                        pos++;
                        // With a nonzero length the inner loop XORs one character and then returns
                        // to the end check.
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    mode = 1;
                    continue;
                }
                if (end <= pos) {
                    String value = new String(buffer).intern();
                    switch (current) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            target[slot] = value;
                            target = decoded;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            target[slot] = value;
                            target = decoded;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            target[slot] = value;
                            target = decoded;
                            slot = 5;
                            encoded = "";
                            step = 4;
                            continue decode;
                        case 4:
                            target[slot] = value;
                            target = decoded;
                            slot = 6;
                            encoded = "";
                            step = 5;
                            continue decode;
                        case 5:
                            target[slot] = value;
                            target = decoded;
                            slot = 7;
                            encoded = "";
                            step = 6;
                            continue decode;
                        case 6:
                            target[slot] = value;
                            target = decoded;
                            slot = 8;
                            encoded = "";
                            step = 7;
                            continue decode;
                        case 7:
                            target[slot] = value;
                            target = decoded;
                            slot = 9;
                            encoded = "";
                            step = 8;
                            continue decode;
                        case 8:
                            target[slot] = value;
                            target = decoded;
                            slot = 10;
                            encoded = "";
                            step = 9;
                            continue decode;
                        case 9:
                            target[slot] = value;
                            strings = decoded;
                            break decode;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    /**
     * Apply a settings string to the runtime OptionKind mode assignments.
     *
     * @param settings serialized settings string
     */
    public static void applySettings(String settings) {
        boolean quick = ComparisonFlags.quick;
        String[] entries = settings.split("");

        // The index is advanced at the bottom of the loop, so with the quick flag set the loop
        // breaks on the first entry before applying anything.
        for(int i = 0; i < entries.length; ) {
            String string = entries[i];
            // Part 0 is the key and part 1 the mode token. Any entry that is not skipped must
            // contain the separator, or reading p[1] throws ArrayIndexOutOfBoundsException.
            String[] p = string.split(strings[8]);
            if (quick) {
                break;
            }
            if (p[0].length() != 0) {
                String optionKey = p[0];
                // Entries keyed by slot 9 are ignored, and every other key is resolved through
                // OptionKind.fromKey.
                if (!optionKey.equals(strings[9])) {
                    OptionKind.fromKey(optionKey).setMode(parseMode(p[1]));
                }
            }
            ++i;
        }

    }
    /**
     * Produce a serialized form of the current settings.
     *
     * @return a string containing key:value pairs separated by semicolons
     */
    public static String serialize() {
        // Pairs are written in the order ONE, THREE, FOUR, FIVE, TWO, SIX, SEVEN, with ';' only
        // between pairs, so seven pairs give six separators. The capacity of 90 is only a starting
        // size, and the buffer grows past it if needed.
        return new StringBuffer(90)
                .append(OptionKind.TYPE_ONE.getKey()).append(':').append(canonicalize(OptionKind.TYPE_ONE
        .getMode().toString())).append(';')
                .append(OptionKind.TYPE_THREE.getKey()).append(':').append(canonicalize(OptionKind.TYPE_THREE
        .getMode().toString())).append(';')
                .append(OptionKind.TYPE_FOUR.getKey()).append(':')
                .append(canonicalize(OptionKind.TYPE_FOUR.getMode().toString())).append(';').append(OptionKind.TYPE_FIVE
        .getKey()).append(':').append(canonicalize(OptionKind.TYPE_FIVE.getMode().toString()))
                .append(';').append(OptionKind.TYPE_TWO.getKey()).append(':').append(canonicalize(OptionKind.TYPE_TWO
        .getMode().toString())).append(';').append(OptionKind.TYPE_SIX.getKey())
                .append(':').append(canonicalize(OptionKind.TYPE_SIX.getMode().toString())).append(';')
                .append(OptionKind.TYPE_SEVEN.getKey()).append(':')
                .append(canonicalize(OptionKind.TYPE_SEVEN.getMode().toString())).toString();
    }
    /**
     * Parse the short mode string produced by {@link #canonicalize(String)} into
     * a {@link Tracer} value.
     *
     * @param s short mode token
     * @return the Tracer corresponding to the token
     * @throws IllegalArgumentException if the token is unknown
     */
    public static Tracer parseMode(String s) {
        // Candidates are tried in the order PRIMARY, SECONDARY, TERTIARY, QUATERNARY, and the
        // first match wins. With the quick flag set, only the first comparison is made, and its
        // outcome alone chooses between QUATERNARY and the exception.
        boolean quick = ComparisonFlags.quick;

        boolean x = "".equals(s);

        if (!quick) {
            if (x)
                return Tracer.PRIMARY;

            x = "".equals(s);
            if (x)
                return Tracer.SECONDARY;

            x = "".equals(s);
            if (x)
                return Tracer.TERTIARY;

            x = "".equals(s);
        }

        if (x) {
            return Tracer.QUATERNARY;
        }
        // An unknown token throws, with a message built from slot 10 followed by the token.
        throw new IllegalArgumentException(strings[10] + s + "");
    }
    /**
     * Map a mode name to its short token.
     *
     * @param value mode name
     * @return the short token
     * @throws IllegalArgumentException if the mode name is unknown
     */
    public static String canonicalize(String value) {
        boolean quick = ComparisonFlags.quick;

        // With the quick flag set, slot 7 is returned unchanged whatever the input.
        String strLiteral = strings[7];
        if (quick) {
            return strLiteral;
        }
        // Names are matched ignoring case, in the order of slots 7, 4, 6, 2, 3, 1, 0, and the
        // first match returns its token.
        if (strLiteral.equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[4].equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[6].equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[2].equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[3].equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[1].equalsIgnoreCase(value)) {
            return "";
        }
        if (strings[0].equalsIgnoreCase(value)) {
            return "";
        }

        // No match throws, with a message built from slot 5 and the rejected name; serialize
        // passes this exception on if a mode's name is not in the table.
        throw new IllegalArgumentException(strings[5] + value + "");
        
    }
}
