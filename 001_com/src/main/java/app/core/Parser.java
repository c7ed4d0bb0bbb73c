package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses a layout pattern into a chain of {@link Formatter}s. Text stands for itself, {@code %%} for a
 * percent sign. A conversion is {@code %}, an optional {@code -} (left-align), an optional minimum width,
 * an optional {@code .} and maximum width, and a letter: {@code c} the logger name ({@code {n}}: its last
 * n parts), {@code d} the date ({@code {pattern}}: a SimpleDateFormat pattern), {@code m} the message,
 * {@code n} the line separator, {@code p} the level, {@code t} the thread name, {@code X{key}} the
 * record's field of that key. Any other letter stands for itself.
 */
public class Parser {

	private final String pattern;
	private int pos;
	private Formatter head;
	private Formatter tail;

	public Parser(String pattern) {
		this.pattern = pattern == null ? "" : pattern;
	}

	public Formatter parse() {
		StringBuffer text = new StringBuffer();
		ScanState state = new ScanState();
		int length = pattern.length();
		while (pos < length) {
			char c = pattern.charAt(pos++);
			if (c != '%' || pos == length) {
				text.append(c);
				continue;
			}
			if (pattern.charAt(pos) == '%') {
				text.append('%');
				pos++;
				continue;
			}
			if (text.length() > 0) {
				add(new TextPart(text.toString()));
				text.setLength(0);
			}
			int start = pos - 1;
			state.reset();
			if (pattern.charAt(pos) == '-') {
				state.found = true;
				pos++;
			}
			state.index = number(-1);
			if (pos < length && pattern.charAt(pos) == '.') {
				pos++;
				state.limit = number(Integer.MAX_VALUE);
			}
			if (pos == length) {
				text.append(pattern.substring(start));
				break;
			}
			add(converter(pattern.charAt(pos++), state, start));
		}
		if (text.length() > 0) {
			add(new TextPart(text.toString()));
		}
		return head;
	}

	private void add(Formatter part) {
		if (head == null) {
			head = part;
		} else {
			tail.next = part;
		}
		tail = part;
	}

	private int number(int none) {
		int start = pos;
		while (pos < pattern.length() && Character.isDigit(pattern.charAt(pos))) {
			pos++;
		}
		return pos == start ? none : Integer.parseInt(pattern.substring(start, pos));
	}

	private String option() {
		if (pos < pattern.length() && pattern.charAt(pos) == '{') {
			int end = pattern.indexOf('}', pos);
			if (end != -1) {
				String option = pattern.substring(pos + 1, end);
				pos = end + 1;
				return option;
			}
		}
		return null;
	}

	private Formatter converter(char kind, ScanState state, int start) {
		switch (kind) {
		case 'c':
			String precision = option();
			return new ElementMatcher(this, state, precision == null ? 0 : Integer.parseInt(precision));
		case 'd':
			String format = option();
			return new DatePart(state, format == null ? new DateFormatter() : new SimpleDateFormat(format));
		case 'X':
			return new FieldValueGetter(state, option());
		case 'm':
		case 'n':
		case 'p':
		case 't':
			return new Part(state, kind);
		default:
			return new TextPart(pattern.substring(start, pos));
		}
	}

	/** The message, line separator, level or thread name of a record. */
	private static class Part extends Formatter {

		private final char kind;

		Part(ScanState state, char kind) {
			super(state);
			this.kind = kind;
		}

		@Override
		public String evaluate(LogRecord record) {
			switch (kind) {
			case 'm':
				return record.getMessage();
			case 'p':
				return record.getLevel().toString();
			case 't':
				return record.getName();
			default:
				return BaseLayout.separator;
			}
		}
	}

	/** The time of a record. */
	private static class DatePart extends Formatter {

		private final DateFormat format;
		private final Date date = new Date();

		DatePart(ScanState state, DateFormat format) {
			super(state);
			this.format = format;
		}

		@Override
		public synchronized String evaluate(LogRecord record) {
			date.setTime(record.millis);
			return format.format(date);
		}
	}
}
