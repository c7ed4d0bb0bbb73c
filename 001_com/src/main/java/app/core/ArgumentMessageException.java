package app.core;

/**
 * Illegal argument exception whose message can be built from its arguments.
 */
public class ArgumentMessageException extends IllegalArgumentException {

    /** Decoded text, not referenced by this class */
    private static final String SPARE_TEXT;

    /** Message parts */
    private static final String[] MESSAGE_PARTS;

    static {
        SPARE_TEXT = decode("");
        String[] parts = new String[4];
        parts[0] = decode("");
        parts[1] = decode("");
        parts[2] = decode("");
        parts[3] = decode("");
        MESSAGE_PARTS = parts;
    }

    /**
     * Strings are stored XOR-encoded with a five byte key and decoded at class load.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    ArgumentMessageException(String s1, String s2, String s) {
        super(MESSAGE_PARTS[2] + s1 + MESSAGE_PARTS[1] + s2 + MESSAGE_PARTS[3] + s + "");
    }

    /**
     * Create exception with a message built from the given parts.
     *
     * @param s1 first message part
     * @param s2 second message part
     */
    ArgumentMessageException(String s1, String s2) {
        super(MESSAGE_PARTS[2] + s1 + MESSAGE_PARTS[1] + s2 + MESSAGE_PARTS[0]);
    }

    /**
     * Create new exception.
     *
     * @param s description of the exception
     */
    public ArgumentMessageException(String s) {
        super(s);
    }
}
