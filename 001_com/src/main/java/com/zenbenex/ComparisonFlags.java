package com.zenbenex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.BaseLayout;
import app.core.LogRecord;

/**
 * What the messages view is told of a run and how it reads the records it is given: each record's text is
 * made by the program's layout (MessageFormatter: the message, then the stack trace, if any), and a text that
 * starts with a position, "file:line:column: " (as a ParseException tells it), is read into those parts.
 */
public class ComparisonFlags {
	public static boolean flag;
	public static boolean flowFlag;
	public static boolean inverted;
	public static boolean quick;

	private static final Pattern POSITION = Pattern.compile("(.+?):(\\d+):(\\d+): (.*)", Pattern.DOTALL);

	private final BaseLayout keyExtractor = new MessageFormatter();

	/** The name of what collects the records (MatchCollector). */
	protected String label;

	public BaseLayout getKeyExtractor() {
		return keyExtractor;
	}

	/** The text read into file (group 1), line, column and message (group 4), or null if it has no position. */
	public Matcher matchText(String text) {
		Matcher matcher = POSITION.matcher(text);
		return matcher.matches() ? matcher : null;
	}

	/** Whether the records are put into the view without marking the time of their folders; they are not. */
	public boolean isTrimmed() {
		return false;
	}

	/** A source is read for the event. */
	public void onEvent(Event2 event) {
	}

	/** The run has ended. */
	public void onFinish() {
	}

	/** A record was logged during the run. */
	public void onRecord(LogRecord record) {
	}

	/** Keeps what the record tells, if anything. */
	public void collect(LogRecord record) {
	}

	/** Forgets what was kept. */
	public void reset() {
	}
}
