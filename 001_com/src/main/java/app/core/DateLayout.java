package app.core;

import com.zenbenex.Flags;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * DateLayout represents a base class for layouts which can output messages
 * with a timestamp part. The date format is selected by name: either one of
 * the predefined formats or a {@link SimpleDateFormat} pattern.
 * 
 * @see SimpleDateFormat
 * @see DateFormatter
 */
public abstract class DateLayout extends BaseLayout {
    /** Pattern option name */
    public final static String patternOption;
    /** Pattern option value indicating no date information is needed */
    public final static String nullOption;
    /** Time zone option name */
    public final static String timeZoneOption;
    /** Pattern option value to switch to ISO 8601 time format */
    public final static String isoOption;
    /* Names of the further predefined formats */
    private final static String[] namedFormats;
    
    protected DateFormat formatter;
    protected Date date = new Date();
    protected FieldPosition fieldPosition = new FieldPosition(0);
    
    private String timeZoneId;
    private String pattern;

    
    public String[] optionNames() {
        return new String[] { patternOption, timeZoneOption };
    }
    
    public void setOption(String name, String value) {
        int mode = Flags.layoutState;
        boolean handled = name.equalsIgnoreCase(patternOption);        
        if (mode == 0) {
            if (handled) {
                pattern = value;
                return;
            }
            handled = name.equalsIgnoreCase(timeZoneOption);
        }
        if (handled) {
            timeZoneId = value;
        }
    }
    
    /**
     * Sets the desired date format pattern.
     * @param pattern string describing formatting pattern 
     */
    public void setPattern(final String pattern) {
        if (pattern != null) {
            this.pattern = pattern;
        }        
        createFormatter(this.pattern, TimeZone.getDefault());
    }
    
    /**
     * Obtains the date format pattern.
     * @return date pattern string.
     */
    public String getPattern() {
        return pattern;
    }
    
    /**
     * Sets the desired time zone identifier.
     * @param timeZoneId time zone id.
     */
    public void setTimeZoneId(final String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
    
    /**
     * Obtains the desired time zone id.
     * @return Time zone id string.
     */
    public String getTimeZoneId() {
        return timeZoneId;
    }
    
    @Override
    public void refresh() {
        int mode = Flags.layoutState;
        setPattern(pattern);
        
        if (mode == 0 && timeZoneId == null) {
            return;
        }
        
        if (mode == 0 && formatter == null) {
            return;
        }
        
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));        
    }
    
    public void format(final StringBuffer sb, final LogRecord record) {
        if (Flags.layoutState == 0) {
            if (formatter == null) {
                return;
            }
            
            date.setTime(record.millis);                
        }
        formatter.format(date, sb, fieldPosition);
        sb.append(' ');        
    }
    
    /*
     * Uses the given formatter in the given time zone.
     */
    public void setFormatter(final DateFormat theFormatter, final TimeZone timeZone) {
        formatter = theFormatter;
        formatter.setTimeZone(timeZone);
    }
    
    public void createFormatter(final String theFormat, final TimeZone zone) {
        if (theFormat == null) {
            formatter = null;
            return;
        } 
        if (theFormat.equalsIgnoreCase(nullOption)) {
            formatter = null;
        } else if (theFormat.equalsIgnoreCase(isoOption)) {
            formatter = new Iso8601Format();
        } else if (theFormat.equalsIgnoreCase(namedFormats[1])) {
            formatter = new DateFormatBase(zone);
        } else if (theFormat.equalsIgnoreCase(namedFormats[0])) {
            formatter = new DateTimeFormat(zone);
        } else if (theFormat.equalsIgnoreCase(namedFormats[2])) {
            formatter = new DateFormatter(zone);
        } else {
            formatter = new SimpleDateFormat(theFormat);
            formatter.setTimeZone(zone);
        }
    }

    /* Reverses the XOR scrambling applied to the string constants. */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        timeZoneOption = decode("");
        nullOption = decode("");
        patternOption = decode("");
        isoOption = decode("");
        namedFormats = new String[] { decode(""), decode(""), decode("") };
    }    
    
}
