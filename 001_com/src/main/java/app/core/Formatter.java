package app.core;

/**
 * One part of a pattern layout: it appends its text for a record, padded to the minimum width (on the
 * left, or on the right when left-aligned) and cut from the left to the maximum width. The parts of a
 * pattern are chained by {@link #next}.
 */
public abstract class Formatter {

	public Formatter next;
	private int min = -1;
	private int max = Integer.MAX_VALUE;
	private boolean leftAlign = false;

	protected Formatter() {
	}

	protected Formatter(ScanState state) {
		min = state.index;
		max = state.limit;
		leftAlign = state.found;
	}

	public abstract String evaluate(LogRecord record);

	public void appendTo(StringBuffer sb, LogRecord record) {
		String s = evaluate(record);
		int length = s == null ? 0 : s.length();
		if (length > max) {
			sb.append(s.substring(length - max));
			return;
		}
		if (!leftAlign) {
			pad(sb, min - length);
		}
		if (s != null) {
			sb.append(s);
		}
		if (leftAlign) {
			pad(sb, min - length);
		}
	}

	private static void pad(StringBuffer sb, int count) {
		for (int i = 0; i < count; i++) {
			sb.append(' ');
		}
	}
}
