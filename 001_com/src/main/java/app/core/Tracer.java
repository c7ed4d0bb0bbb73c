package app.core;

import java.io.Serializable;

/**
 * A level of log records, ordered by its int value. The callers name the same few levels under several
 * names; each of those names is one of the levels below.
 */
public class Tracer implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final Tracer DEBUG = new Tracer(10000, "DEBUG");
	public static final Tracer INFO = new Tracer(20000, "INFO");
	public static final Tracer WARN = new Tracer(30000, "WARN");
	public static final Tracer ERROR = new Tracer(40000, "ERROR");
	public static final Tracer FATAL = new Tracer(50000, "FATAL");

	/** The levels that {@link Instantiator#create(String, Tracer)} knows by name. */
	static final Tracer[] LEVELS = { DEBUG, INFO, WARN, ERROR, FATAL };

	/** The default level of a category of messages. */
	public static final Tracer DEFAULT = INFO;
	public static final Tracer DEFAULT_MODE = INFO;
	public static final Tracer SPECIAL_MODE = WARN;

	/** The four levels that can be chosen, lowest first. */
	public static final Tracer PRIMARY = DEBUG;
	public static final Tracer SECONDARY = INFO;
	public static final Tracer TERTIARY = WARN;
	public static final Tracer QUATERNARY = ERROR;
	public static final Tracer TREE = DEBUG;
	public static final Tracer PLAIN = INFO;
	public static final Tracer REVERSE = WARN;
	public static final Tracer UNIQUE = ERROR;

	/** The level of the reports about processed and removed nodes. */
	public static final Tracer PROCESS = INFO;
	public static final Tracer REMOVE = INFO;

	final int value;
	final String name;

	protected Tracer(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int intValue() {
		return value;
	}

	public int size() {
		return value;
	}

	public boolean isAtLeast(Tracer other) {
		return value >= other.value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Tracer && ((Tracer) o).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		return name;
	}
}
