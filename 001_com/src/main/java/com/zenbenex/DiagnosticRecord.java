package com.zenbenex;

/**
 * One message of the messages view: its text, the file it points into (the origin, or null), its position
 * there (level: the line, line: the column; 0 when unknown), when it was last put into the view and its kind.
 */
public class DiagnosticRecord {
	private String message;
	private String origin;
	private int level;
	private int line;
	private int column;
	private long timestamp;
	private ItemKind2 type;

	public DiagnosticRecord() {
	}

	public DiagnosticRecord(String message) {
		this.message = message;
	}

	public DiagnosticRecord(String message, ItemKind2 type) {
		this(message, null, 0, 0, 0, 0, type);
	}

	public DiagnosticRecord(String message, String origin, int level, long timestamp, ItemKind2 type) {
		this(message, origin, level, 0, 0, timestamp, type);
	}

	public DiagnosticRecord(String message, String origin, int level, int line, int column, long timestamp,
			ItemKind2 type) {
		this.message = message;
		this.origin = origin;
		this.level = level;
		this.line = line;
		this.column = column;
		this.timestamp = timestamp;
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/** Marks the record as put into the view now. */
	public void updateTimestamp() {
		timestamp = System.currentTimeMillis();
	}

	public ItemKind2 getType() {
		return type;
	}

	public void setType(ItemKind2 type) {
		this.type = type;
	}

	/** The text, as the tree shows the node that holds the record. */
	@Override
	public String toString() {
		return message;
	}
}
