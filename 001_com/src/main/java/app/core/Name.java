package app.core;

import java.text.MessageFormat;

/**
 * A named logger. It makes a record of each message at or above its level (or, if it has none, the
 * level of the nearest parent that has one) and passes the record to its own handlers and to those of
 * all its parents.
 */
public class Name {

	private static final String FQCN = Name.class.getName();

	protected final String name;
	protected volatile Tracer level;
	protected volatile Name parent;
	private ListenerList handlers;

	protected Name(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public void setLevel(Tracer level) {
		this.level = level;
	}

	public Tracer getEffectiveLevel() {
		for (Name n = this; n != null; n = n.parent) {
			if (n.level != null) {
				return n.level;
			}
		}
		return null;
	}

	public synchronized void addHandler(Session handler) {
		if (handlers == null) {
			handlers = new ListenerList();
		}
		handlers.addListener(handler);
	}

	public synchronized void removeHandler(Session handler) {
		if (handlers != null) {
			handlers.remove(handler);
		}
	}

	public boolean isEnabledFor(Tracer level) {
		return level.isAtLeast(getEffectiveLevel());
	}

	public boolean isLoggable() {
		return isEnabledFor(Tracer.INFO);
	}

	public boolean isTraceEnabled() {
		return isEnabledFor(Tracer.DEBUG);
	}

	public void trace(Object message) {
		log(Tracer.DEBUG, message, null);
	}

	public void log(Object message) {
		log(Tracer.INFO, message, null);
	}

	public void log(Object message, Throwable t) {
		log(Tracer.INFO, message, t);
	}

	public void error(Object message) {
		log(Tracer.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		log(Tracer.ERROR, message, t);
	}

	/** Logs the pattern filled in with the parameters, see {@link MessageFormat}. */
	public void log(Tracer level, String pattern, Object[] params, Throwable t) {
		if (isEnabledFor(level)) {
			callHandlers(new LogRecord(FQCN, this, level, MessageFormat.format(pattern, params), t));
		}
	}

	public void log(Tracer level, Object message, Throwable t) {
		if (isEnabledFor(level)) {
			callHandlers(new LogRecord(FQCN, this, level, message, t));
		}
	}

	public void callHandlers(LogRecord record) {
		for (Name n = this; n != null; n = n.parent) {
			ListenerList list = n.handlers;
			if (list != null) {
				list.dispatch(record);
			}
		}
	}
}
