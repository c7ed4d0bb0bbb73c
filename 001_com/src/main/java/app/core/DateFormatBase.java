/*
 * Writes a date's time of day in a fixed HH:mm:ss,SSS form, read from the inherited DateFormat
 * calendar that the constructors set to the given zone. pad writes the leading zeros and is shared
 * with subclasses that prepend further fields. parse always returns null.
 */
package app.core;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats the time of day of a date as HH:mm:ss,SSS in the time zone of its calendar. It parses nothing.
 */
public class DateFormatBase extends DateFormat {

	public DateFormatBase() {
		this(TimeZone.getDefault());
	}

	public DateFormatBase(TimeZone zone) {
		setCalendar(Calendar.getInstance(zone));
	}

	@Override
	public StringBuffer format(Date date, StringBuffer sb, FieldPosition position) {
		calendar.setTime(date);
		pad(sb, calendar.get(Calendar.HOUR_OF_DAY), 2).append(':');
		pad(sb, calendar.get(Calendar.MINUTE), 2).append(':');
		pad(sb, calendar.get(Calendar.SECOND), 2).append(',');
		return pad(sb, calendar.get(Calendar.MILLISECOND), 3);
	}

	/**
	 * Zeros fill up to the width, and longer numbers are kept whole: value 7 with width 3 gives
	 * 007, and 1234 with width 3 stays 1234.
	 */
	static StringBuffer pad(StringBuffer sb, int value, int width) {
		String digits = Integer.toString(value);
		for (int i = digits.length(); i < width; i++) {
			sb.append('0');
		}
		return sb.append(digits);
	}

	@Override
	public Date parse(String text, ParsePosition position) {
		return null;
	}
}
