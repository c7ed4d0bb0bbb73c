package app.core;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * One logged message: the logger's name, the level, the message, the thread, the time and the throwable,
 * if any. A message that is no String is turned into text by the handler that the logger repository
 * has for its class, when it is first read or when the record is written to a stream.
 */
public class LogRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The class through which the record was logged, to find the caller's location. */
	private final transient String fqcn;
	private final String loggerName;
	private final Tracer level;
	private transient Object message;
	private String rendered;
	private final String threadName;
	private final Throwable thrown;
	private Hashtable fields;
	private StackFrame location;
	public final long millis;

	public LogRecord(String fqcn, Name logger, Tracer level, Object message, Throwable thrown) {
		this.fqcn = fqcn;
		this.loggerName = logger.getName();
		this.level = level;
		this.message = message;
		this.thrown = thrown;
		this.threadName = Thread.currentThread().getName();
		this.millis = System.currentTimeMillis();
	}

	public Tracer getLevel() {
		return level;
	}

	/** The name of the logger. */
	public String getClassName() {
		return loggerName;
	}

	/** The name of the thread that logged the record. */
	public String getName() {
		return threadName;
	}

	public String getMessage() {
		if (rendered == null && message != null) {
			rendered = message instanceof String ? (String) message : Environment.getContext().converters.format(message);
		}
		return rendered;
	}

	public Throwable getThrowableInfo() {
		return thrown;
	}

	public String[] getStackTraceLines() {
		LineCapturingWriter writer = new LineCapturingWriter();
		thrown.printStackTrace(writer);
		return writer.getLines();
	}

	public Object getField(String key) {
		return fields == null ? null : fields.get(key);
	}

	/** The names of the record's fields, separated by spaces; null if it has none. */
	public String getFieldNames() {
		if (fields == null) {
			return null;
		}
		StringBuffer names = new StringBuffer();
		for (Enumeration e = fields.keys(); e.hasMoreElements();) {
			names.append(names.length() == 0 ? "" : " ").append(e.nextElement());
		}
		return names.toString();
	}

	/** Finds the location of the caller, so that it travels with the record. */
	public void prepare() {
		if (location == null) {
			location = new StackFrame(new Throwable(), fqcn);
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		getMessage();
		out.defaultWriteObject();
	}
}
