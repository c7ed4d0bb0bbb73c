package com.zenbenex;

/**
 * What a table's check of a value found: the status 1 accepts the value, 2 refuses it with the message.
 */
class ValidationResult {

	private final int status;
	private final String message;

	/**
	 * @param owner the table that checked the value
	 */
	ValidationResult(Object owner, int status, String message) {
		this.status = status;
		this.message = message;
	}

	ValidationResult(Object owner, int status) {
		this(owner, status, null);
	}

	int getStatus() {
		return status;
	}

	String getMessage() {
		return message;
	}
}
