/*
 * Interruption that also carries an elapsed value in a public final field, with or without a
 * message.
 */
package com.zenbenex;

public class TimedInterruptedException extends InterruptedException {
	public final long elapsed;

	public TimedInterruptedException(long elapsed) {
		this.elapsed = elapsed;
	}

	public TimedInterruptedException(long elapsed, String message) {
		super(message);
		this.elapsed = elapsed;
	}
}
