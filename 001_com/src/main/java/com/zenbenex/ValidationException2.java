package com.zenbenex;

/**
 * A value on a settings page that cannot be kept, with the message that tells the user why.
 */
class ValidationException2 extends Exception {

	ValidationException2(String message) {
		super(message);
	}
}
