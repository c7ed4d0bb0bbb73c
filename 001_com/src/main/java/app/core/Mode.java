package app.core;

import java.io.Serializable;

/**
 * Serializable mode identified by a label and a code.
 */
public final class Mode implements Serializable {

    private static int nextOrdinal = 0;

    private final transient String label;

    private final transient String code;

    final transient boolean root;

    private final int ordinal = nextOrdinal++;

    private Mode(String label, String code, boolean root) {
        this.label = label;
        this.code = code;
        this.root = root;
    }

    /**
     * Finds out the mode value corresponding to text input; the comparison ignores case.
     * @param text text input
     * @param alternate selects which of two modes is returned for the same text
     * @return mode matching the text
     * @throws IllegalArgumentException if the text matches no mode
     */
    static Mode parse(String text, boolean alternate) {
        Mode mode;
        final String key = text.toLowerCase();

        if (key.equals(strings[3]) || key.length() == 0)
            mode = Alignment2.FIRST;
        else if (key.equals(strings[1]))
            mode = alternate ? Alignment2.THIRD : Alignment2.FOURTH;
        else if (key.equals(strings[6]))
            mode = Alignment2.SECOND;
        else if (key.equals(strings[8]))
            mode = Alignment2.SEVENTH;
        else if (key.equals(strings[5]))
            mode = Alignment2.FIFTH;
        else if (key.equals(strings[7]))
            mode = Alignment2.SIXTH;
        else
            throw new IllegalArgumentException(strings[2] + text + strings[0]
                    + strings[4]);

        return mode;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Returns the code of this mode.
     */
    public String getCode() {
        return code;
    }

    /**
     * Preserves singleton property when de-serializing.
     */
    private Object readResolve() {
        return ALL_VALUES[ordinal]; 
    }

    Mode(String label, String code, boolean root, ModeToken token) {
        this(label, code, root);
    }

    private static final Mode[] ALL_VALUES = {Alignment2.FIRST,
            Alignment2.SECOND, Alignment2.THIRD, Alignment2.FOURTH,
            Alignment2.FIFTH, Alignment2.SIXTH, Alignment2.SEVENTH};

    private static final String[] strings = {"", "", "",
            "", "", "", "", "", ""};

    static {
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ mask(j));
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Returns the value that the character at the given position is XOR-ed with.
     */
    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 88;
            case 1:
                return 107;
            case 2:
                return 54;
            case 3:
                return 82;
            default:
                return 28;
        }
    }

}
