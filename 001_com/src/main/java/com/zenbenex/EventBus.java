package com.zenbenex;

import app.core.Tracer;

/**
 * Holds the program's logger under the names its callers use, and names levels for display.
 */
public final class EventBus {

	public static final Logger log = Logger.log;
	public static final Logger logger = Logger.log;

	private EventBus() {
	}

	public static String describe(Tracer level) {
		return level.toString();
	}
}
