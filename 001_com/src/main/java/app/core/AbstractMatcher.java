package app.core;

/**
 * A part of a pattern layout that yields a dotted name, cut to its last parts when a precision is given.
 */
abstract class AbstractMatcher extends Formatter {

	private final int precision;

	AbstractMatcher(ScanState state, int precision) {
		super(state);
		this.precision = precision;
	}

	abstract String getName(LogRecord record);

	@Override
	public String evaluate(LogRecord record) {
		String n = getName(record);
		if (precision <= 0) {
			return n;
		}
		int end = n.length() - 1;
		for (int i = precision; i > 0; i--) {
			end = n.lastIndexOf('.', end - 1);
			if (end == -1) {
				return n;
			}
		}
		return n.substring(end + 1);
	}
}
