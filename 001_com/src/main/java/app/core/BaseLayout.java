package app.core;

/**
 * Turns a log record into text. The subclasses override its steps under several names: each name here
 * passes on to the next, so that whichever one a subclass overrides is reached.
 */
public abstract class BaseLayout implements Resettable {

	public static final String separator = System.lineSeparator();
	public static final String lineSeparator = separator;
	public static final int offset = separator.length();

	public abstract String format(LogRecord record);

	/* Taking the settings into use: reset, refresh, activate */

	@Override
	public void reset() {
		refresh();
	}

	public void refresh() {
		activate();
	}

	public void activate() {
	}

	/* Whether the text leaves out the record's throwable: isMutable, isDetailed, suppressesStackTrace */

	public boolean isMutable() {
		return isDetailed();
	}

	public boolean isDetailed() {
		return suppressesStackTrace();
	}

	public boolean suppressesStackTrace() {
		return true;
	}
}
