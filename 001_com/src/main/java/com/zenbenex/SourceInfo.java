/*
 * Parses a mode string, taken by default from a system property, into three flags: strict, verbose
 * and enabled. getInstance builds one shared instance lazily. equals and hashCode compare
 * instances by those flags rather than by identity.
 */
package com.zenbenex;

public class SourceInfo {

    private static SourceInfo instance;
    /**
     * Initial capacity of the three-digit buffer built in hashCode.
     */
    private static final int bitCount = 3;
    private static final String[] strings;
    private boolean enabled = false;
    private boolean verbose = false;
    private boolean strict = false;

    /**
     * With debugMode 0, a prefix match on strings[1] sets only strict, and an empty argument
     * leaves every flag false. Any other value sets verbose, and an exact match on strings[0] also
     * sets enabled.
     */
    public SourceInfo(String str) {
        int mode = Flags.debugMode;
        boolean matched = str.startsWith(strings[1]);
        if (mode == 0) {
            if (matched) {
                this.strict = true;
                return;
            }
            if (str.equals("")) {
                return;
            }
            this.verbose = true;
            matched = str.equals(strings[0]);
        }
        if (matched) {
            this.enabled = true;
        }
    }

    /**
     * Creates the instance on the first call made while debugMode is 0, reading the system
     * property named by strings[2] with an empty default; later calls return the same object.
     */
    public static SourceInfo getInstance() {
        if (Flags.debugMode == 0 && instance == null) {
            instance = new SourceInfo(System.getProperty(strings[2], ""));
        }
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        int mode = Flags.debugMode;
        if (mode == 0 && obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Object candidate = getClass();
        if (mode == 0) {
            if (candidate != obj.getClass()) {
                return false;
            }
            candidate = obj;
        }
        SourceInfo sourceInfo = (SourceInfo) candidate;
        if (mode != 0) {
            return sourceInfo.strict;
        }
        // Two strict instances are equal, and so are two enabled ones. Otherwise enabled must
        // match and both must be verbose, so two instances with every flag false are equal only
        // when they are the same object.
        if (sourceInfo.strict && this.strict) {
            return true;
        }
        if (sourceInfo.enabled && this.enabled) {
            return true;
        }
        if (sourceInfo.enabled != this.enabled) {
            return false;
        }
        if (!sourceInfo.verbose) {
            return false;
        }
        return this.verbose;
    }

    @Override
    public int hashCode() {
        // Writes enabled, verbose and strict as the digits '0' or '1' and parses the result as a
        // decimal number. Verbose alone gives "010", which is 10, and enabled plus verbose gives
        // 110, so values lie between 0 and 111.
        int mode = Flags.debugMode;
        StringBuffer stringBuffer = new StringBuffer(bitCount);
        int i = this.enabled ? 1 : 0;
        if (mode == 0) {
            i = i != 0 ? 49 : 48;
        }
        stringBuffer.append((char) i);
        int i3 = this.verbose ? 1 : 0;
        if (mode == 0) {
            i3 = i3 != 0 ? 49 : 48;
        }
        stringBuffer.append((char) i3);
        i3 = this.strict ? 1 : 0;
        if (mode == 0) {
            i3 = i3 != 0 ? 49 : 48;
        }
        stringBuffer.append((char) i3);
        return Integer.parseInt(stringBuffer.toString());
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public boolean isStrict() {
        return this.strict;
    }

    static {
        // Unmasks the prefix, the exact value and the property name with a five-position cycling
        // XOR key.
        String[] encoded = new String[]{"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int pos = 0;
            // strings of at most one character are unmasked once before the length check
            boolean first = length == 1;
            while (first || pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 11;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    default:
                        mask = 16;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
                first = false;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
