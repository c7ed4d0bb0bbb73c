package com.zenbenex;

import app.core.LogRecord;
import app.core.Tracer;

/**
 * The kind of a message of the messages view, taken from the level it was logged at. Its value orders the
 * kinds and is what a folder of the view counts its messages by (1 errors, 2 warnings, 8 information).
 */
public class ItemKind2 extends ColumnKey implements Comparable {
	public static final ItemKind2 PROBLEM = new ItemKind2(1);
	public static final ItemKind2 LINK = new ItemKind2(2);
	public static final ItemKind2 PLAIN = new ItemKind2(4);
	public static final ItemKind2 ERROR = new ItemKind2(8);

	private ItemKind2(long value) {
		super(value, null);
	}

	/** The kind of a logged record: errors and worse, warnings, information, and the rest (debug). */
	public static ItemKind2 fromRecord(LogRecord record) {
		Tracer level = record.getLevel();
		if (level.isAtLeast(Tracer.ERROR)) {
			return PROBLEM;
		}
		if (level.isAtLeast(Tracer.WARN)) {
			return LINK;
		}
		return level.isAtLeast(Tracer.INFO) ? ERROR : PLAIN;
	}

	@Override
	public int compareTo(Object other) {
		return intValue() - ((ItemKind2) other).intValue();
	}
}
