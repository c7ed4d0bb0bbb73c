/*
 * Formats a LogRecord into one line that is built in a reused buffer. The inherited format(buffer,
 * record) overload writes its part first. When Flags.state is zero, the line continues with an
 * optional bracketed record name, the level, an optional class name and optional field names, then
 * the message and the line separator. The three flags all start true and choose the optional
 * parts. The buffer is cleared at the start of each call, so the returned String is the only
 * result that outlives the call.
 */
package app.core;

import com.zenbenex.Flags;

import java.util.TimeZone;

/**
 * Writes an event as a single line. The optional parts of the line are switched on and off by
 * the flags of this class.
 */
public class DescribingStyle extends DateLayout {
    /**
     * When true, an opening bracket and the record's name are written before the level.
     */
    private boolean useBrackets = true;
    private boolean useClassName = true;
    private boolean useFieldNames = true;

    /**
     * Starts with a capacity of 256 characters and is shared by every format call on this
     * instance.
     */
    protected final StringBuffer buffer = new StringBuffer(256);

    public DescribingStyle() {
        // The cast makes the null argument select the createFormatter overload that takes a
        // TimeZone.
        createFormatter(strings[0], (TimeZone) null);
    }

    /**
     * Create a new instance of DescribingStyle which uses the specified
     * <code>conversionPattern</code>.
     * @param conversionPattern see {@link #setPattern(String)} for meaning.
     */
    public DescribingStyle(String conversionPattern) {
        setPattern(conversionPattern);
    }

    public void setUseBrackets(boolean useBrackets) {
        this.useBrackets = useBrackets;
    }

    public boolean getUseBrackets() {
        return this.useBrackets;
    }

    public void setUseClassName(boolean useClassname) {
        this.useClassName = useClassname;
    }

    public boolean getUseClassName() {
        return this.useClassName;
    }

    public void setUseFieldNames(boolean useFieldNames) {
        this.useFieldNames = useFieldNames;
    }

    public boolean getUseFieldNames() {
        return this.useFieldNames;
    }

    /**
     * Format the <code>event</code> to describing format.
     */
    @Override
    public String format(LogRecord localContext) {
        // The flag is read once, so every branch of this call sees the same value.
        int state = Flags.state;
        buffer.setLength(0);
        format(buffer, localContext);

        // This variable holds each flag in turn: useBrackets first, then useClassName, then
        // useFieldNames, each one checked by the block that follows it.
        boolean enabled = useBrackets;
        if (state == 0) {
            if (enabled) {
                buffer.append('[');
                buffer.append(localContext.getName());
                buffer.append(strings[2]);
            }

            buffer.append(localContext.getLevel().toString());
            buffer.append(' ');
            enabled = useClassName;
        }

        if (state == 0) {
            if (enabled) {
                buffer.append(localContext.getClassName());
                buffer.append(' ');
            }
            enabled = useFieldNames;
        }

        if (enabled) {
            String value = localContext.getFieldNames();
            if (state != 0) {
                return value;
            }
            // A null field-name value adds nothing, not even the trailing space.
            if (value != null) {
                buffer.append(value);
                buffer.append(' ');
            }
        }

        buffer.append(strings[1]);
        buffer.append(localContext.getMessage());
        buffer.append(lineSeparator);

        return buffer.toString();
    }

    @Override
    public boolean isDetailed() {
        return true;
    }

    private static final String[] strings = {"", "", ""};

    static {
        // Runs once, when the class is loaded, before any instance reads the table. Each character
        // is XOR-ed with mask(j) for its position, and the result is interned.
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
        // The value repeats every five positions. For example, position 7 gives 7 % 5 = 2, which
        // returns 97.
        switch (position % 5) {
            case 0:
                return 122;
            case 1:
                return 8;
            case 2:
                return 97;
            case 3:
                return 122;
            default:
                return 19;
        }
    }
}
