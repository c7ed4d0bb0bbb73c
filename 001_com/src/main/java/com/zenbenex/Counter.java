/*
 * Immutable record of one located message: section, file name, line number, position and text are
 * fixed at construction and read back through getters.
 */
package com.zenbenex;

public class Counter {
	public static int count;
	private final int lineNumber;
	private final String fileName;
	private final String message;
	private final String section;
	private final String position;

	public Counter(String section, String fileName, int lineNumber, String position,
			String message) {
		this.section = section;
		this.fileName = fileName;
		this.lineNumber = lineNumber;
		this.position = position;
		this.message = message;
	}

	public String getFileName() {
        return fileName;
    }

	public String getMessage() {
        return message;
    }

	public int getLineNumber() {
        return lineNumber;
    }

	public String getSection() {
        return section;
    }

	public String getPosition() {
        return position;
    }

	@Override
	public String toString() {
        return fileName + ":" + lineNumber + "@" + position + "-" + message;
    }
    
    public static int flag = 0;
}
