package app.core;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats a date as day, short month name, year and time of day: dd MMM yyyy HH:mm:ss,SSS.
 */
public class DateTimeFormat extends DateFormatBase {

	private final String[] months = new DateFormatSymbols().getShortMonths();

	public DateTimeFormat(TimeZone zone) {
		super(zone);
	}

	@Override
	public StringBuffer format(Date date, StringBuffer sb, FieldPosition position) {
		calendar.setTime(date);
		pad(sb, calendar.get(Calendar.DAY_OF_MONTH), 2).append(' ');
		sb.append(months[calendar.get(Calendar.MONTH)]).append(' ');
		sb.append(calendar.get(Calendar.YEAR)).append(' ');
		return super.format(date, sb, position);
	}
}
