/*
 * Defines five fixed PlatformType constants, each a ColumnKey carrying a bit flag, a key, an
 * interned label and a description. The static block first decodes LBS, then builds the constants.
 * DEFAULT's description calls buildOsTag, which itself reads LBS, so the table has to be assigned
 * before any constant is created. fromName maps a user-supplied name back to one of the constants
 * by comparing it with their keys and labels.
 */
package com.zenbenex;

public class PlatformType extends com.zenbenex.ColumnKey {

    public static final com.zenbenex.PlatformType DEFAULT;
    public static final com.zenbenex.PlatformType SECONDARY;
    public static final com.zenbenex.PlatformType MINOR;
    public static final com.zenbenex.PlatformType NONE;
    public static final com.zenbenex.PlatformType EMPTY;
    public static final int FLAG_ONE = 1;
    private static final java.lang.String[] LBS;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_SIXTEEN = 16;
    public static final int FLAG_THIRTYTWO = 32;
    private final java.lang.String label;

    /**
     * label is interned, so javaFlag must not be null. DEFAULT and SECONDARY get the value of the
     * system property named by LBS[5], MINOR gets LBS[8], and NONE and EMPTY get "".
     */
    private PlatformType(int flags, java.lang.String key, java.lang.String javaFlag, java.lang.String description) {
        super(flags, key, description);
        this.label = javaFlag.intern();
    }

    /**
     * Only when ConfigStore.mode is 0 is any name resolved. A null name then yields DEFAULT. Any
     * other name is uppercased with the default locale and tested in this order: MINOR, EMPTY,
     * NONE by key or label, then SECONDARY and DEFAULT by key, so the first match wins when values
     * are shared. A label holding lowercase letters can never match the uppercased input.
     */
    public static com.zenbenex.PlatformType fromName(java.lang.String byName) {
        int flag0 = com.zenbenex.ConfigStore.mode;

        if (flag0 == 0) {
            if (byName == null) {
                return com.zenbenex.PlatformType.DEFAULT;
            }

            java.lang.String key = byName.toUpperCase();

            if (com.zenbenex.PlatformType.MINOR.getKey().equals(key) || com.zenbenex.PlatformType.MINOR.label.equals(key)) {
                return com.zenbenex.PlatformType.MINOR;
            }
            if (com.zenbenex.PlatformType.EMPTY.getKey().equals(key) || com.zenbenex.PlatformType.EMPTY.label.equals(key)) {
                return com.zenbenex.PlatformType.EMPTY;
            }
            if (com.zenbenex.PlatformType.NONE.getKey().equals(key) || com.zenbenex.PlatformType.NONE.label.equals(key)) {
                return com.zenbenex.PlatformType.NONE;
            }
            // The remaining types are matched by key only.
            if (com.zenbenex.PlatformType.SECONDARY.getKey().equals(key)) {
                return com.zenbenex.PlatformType.SECONDARY;
            }
            if (com.zenbenex.PlatformType.DEFAULT.getKey().equals(key)) {
                return com.zenbenex.PlatformType.DEFAULT;
            }
        }

        // Reached for every unmatched name and, when mode is nonzero, for every call including
        // null.
        throw new java.lang.IllegalArgumentException(com.zenbenex.PlatformType.LBS[0] + byName + "");
    }

    public java.lang.String getLabel() {
        return label;
    }

    @Override
    public java.lang.String toString() {
        // Display text comes from getName in ColumnKey, not from the label.
        return getName();
    }

    /**
     * Builds "(" + value + ")" from the system property named by LBS[5] with "" as the fallback. A
     * value that no pattern matches, say X, gives "(X)". The 10 passed to StringBuffer is only a
     * starting capacity.
     */
    private static java.lang.String buildOsTag() {
        java.lang.String os = com.zenbenex.SystemProperties.getProperty(com.zenbenex.PlatformType.LBS[5], "");
        // replaceAll treats LBS[1] and LBS[2] as regular expressions and the replacements as
        // replacement templates. The second replacement runs on the result of the first.
        os = os.replaceAll(com.zenbenex.PlatformType.LBS[1], com.zenbenex.PlatformType.LBS[3]).replaceAll(com.zenbenex.PlatformType.LBS[2], com.zenbenex.PlatformType.LBS[4]);

        java.lang.StringBuffer stringBuffer = new java.lang.StringBuffer(10);
        stringBuffer.append('(');
        stringBuffer.append(os);
        stringBuffer.append(')');
        return stringBuffer.toString();
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static java.lang.String decode(java.lang.String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // For example index 4 falls to the default case and is XORed with 39; these masks
            // differ from the ones in ItemKind.
            switch (index % 5) {
                case 0:
                    mask = 122;
                    break;
                case 1:
                    mask = 12;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 70;
                    break;
                default:
                    mask = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new java.lang.String(chars).intern();
    }

    static {
        // Entry 0 is the fromName error prefix, 1 to 4 the buildOsTag patterns and replacements, 5
        // the property name and 6 to 16 keys and descriptions.
        java.lang.String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        java.lang.String[] decoded = new java.lang.String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = com.zenbenex.PlatformType.decode(encoded[index]);
        }
        LBS = decoded;

        // The property named by LBS[5] is read twice here, once for the label and once inside
        // buildOsTag.
        DEFAULT = new com.zenbenex.PlatformType(com.zenbenex.PlatformType.FLAG_ONE, com.zenbenex.PlatformType.LBS[16], com.zenbenex.SystemProperties.getProperty(com.zenbenex.PlatformType.LBS[5], ""), com.zenbenex.PlatformType.LBS[12] + com.zenbenex.PlatformType.buildOsTag());

        SECONDARY = new com.zenbenex.PlatformType(com.zenbenex.PlatformType.FLAG_TWO, com.zenbenex.PlatformType.LBS[11], com.zenbenex.SystemProperties.getProperty(com.zenbenex.PlatformType.LBS[5], ""), com.zenbenex.PlatformType.LBS[6]);

        MINOR = new com.zenbenex.PlatformType(com.zenbenex.PlatformType.FLAG_EIGHT, com.zenbenex.PlatformType.LBS[10], com.zenbenex.PlatformType.LBS[8], com.zenbenex.PlatformType.LBS[13]);

        NONE = new com.zenbenex.PlatformType(com.zenbenex.PlatformType.FLAG_THIRTYTWO, com.zenbenex.PlatformType.LBS[9], "", com.zenbenex.PlatformType.LBS[14]);

        EMPTY = new com.zenbenex.PlatformType(com.zenbenex.PlatformType.FLAG_SIXTEEN, com.zenbenex.PlatformType.LBS[15], "", com.zenbenex.PlatformType.LBS[7]);
    }
}
