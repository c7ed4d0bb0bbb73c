package com.zenbenex;

import app.core.Session;
import app.core.Tracer;

/**
 * Holds the program's logger under the names its callers use, and names levels for display.
 */
public final class EventBus {

	public static final Logger log = Logger.log;
	public static final Logger logger = Logger.log;
	public static final Logger.Sessions sessions = Logger.sessions;

	private EventBus() {
	}

	public static void register(Session session) {
		Logger.activate(session);
	}

	public static void unregister(Session session) {
		Logger.deactivate(session);
	}

	public static String describe(Tracer level) {
		return level.toString();
	}
}
