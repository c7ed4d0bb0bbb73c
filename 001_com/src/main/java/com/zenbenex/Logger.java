package com.zenbenex;

import app.core.Identifier;
import app.core.ListenerList;
import app.core.Session;

/**
 * The program's logger, made by this class in the logger repository; {@link #log} is the one that the
 * program logs through. Windows hand its records to a {@link Session} of theirs while they are open.
 */
public class Logger extends Identifier {

	public static final Logger log = (Logger) Identifier.fromNameWith(Logger.class.getName(), Logger::new);

	/** The sessions known by name. */
	public static final Sessions sessions = new Sessions();

	Logger(String name) {
		super(name);
	}

	/** Hands the program's log records to the session too; a null session is ignored. */
	public static void activate(Session session) {
		log.addHandler(session);
	}

	public static void deactivate(Session session) {
		log.removeHandler(session);
	}

	/** Sessions by name. */
	public static final class Sessions {

		private final ListenerList named = new ListenerList();

		/** The session of the given name, or null. */
		public Session lookup(String name) {
			return named.findByName(name);
		}

		/** A new session of the named class, known from now on by its name; null if there is no such class. */
		public Session create(String className) {
			try {
				Session session = (Session) FileIO.loadClass(className, Logger.class).getDeclaredConstructor().newInstance();
				named.addListener(session);
				return session;
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
	}
}
