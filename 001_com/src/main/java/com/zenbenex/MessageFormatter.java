package com.zenbenex;

import app.core.BaseLayout;
import app.core.LogRecord;

/**
 * Custom log message formatter that optionally appends stack trace lines
 * to the log message when present. Honors a simple boolean toggle to
 * suppress stacktrace output.
 */
public final class MessageFormatter extends BaseLayout {
	private boolean ignoring;
	public static int count;

	/** Nothing to set up. */
	@Override
	public void activate() {
	}

	/**
	 * Format the log record, appending stacktrace lines if present and the
	 * layout is not configured to skip them.
	 *
	 * @param logRecord the log record
	 * @return formatted message string
	 */
	@Override
	public String format(LogRecord logRecord) {
		boolean quick = ComparisonFlags.quick;
		String message = logRecord.getMessage();
		if (logRecord.getThrowableInfo() != null && !this.suppressesStackTrace()) {
			String[] traceLines = logRecord.getStackTraceLines();
			StringBuffer result = new StringBuffer(message.length() + traceLines.length * 150);
			result.append(message);

			for(int index = 0; index < traceLines.length; ++index) {
				result.append('\n');
				result.append(traceLines[index]);
				if (quick) {
					return message;
				}
			}

			return result.toString();
		} else {
			return message;
		}
	}

	/**
	 * Indicates whether stacktrace output should be suppressed.
	 *
	 * @return true when stacktrace output should be ignored
	 */
	@Override
	public boolean suppressesStackTrace() {
		boolean quick = ComparisonFlags.quick;
		
		boolean result;
		if (!quick) {
			result = this.ignoring;
			if (!quick) {
				if (!result) {
					
					if(!quick){
						if (App.getInstance() == null) {
							return false;
						}
					}
					
					ItemSink items = App.getInstance().getItemSink();
					if(!quick){
						if (items == null) {
							return false;
						}
						items = App.getInstance().getItemSink();
					}
					
					result = !items.getBoolean(ConstantTable.SHOW_STACK_TRACE, true);
					
					if (!quick) {
						return result;
					}
				}

				result = true;
			}
		} else {
			result = this.ignoring;
		}

		return result;
	}

	/**
	 * Configure whether formatted messages should ignore stacktrace output.
	 *
	 * @param ignoring true to suppress stacktrace output
	 */
	public void setIgnoring(boolean ignoring) {
		this.ignoring = ignoring;
	}
}
