/*
 * Static console logger: debug and traceOut print to standard output only while tracing is
 * enabled, while warn and error print to standard error whenever output is not silenced. Tracing
 * starts disabled and a property read through Instantiator at class load can turn it on;
 * setEnabled and setSilent change the flags at run time.
 */
package app.core;

public class Log {
	public static final String primaryPropertyKey = "";
	public static final String fallbackPropertyKey = "";
	protected static boolean enabled = false;
	private static boolean silent = false;
	
	private static final String tracePrefix = "";
	private static final String warnPrefix = "";
	private static final String errorPrefix = "";

	static {
		// The primary key is consulted first, the fallback only when it yields null, and enabled
		// changes only if one of them is set.
		String enable = Instantiator.getProperty(Log.primaryPropertyKey, (String)null);
		if (enable == null) {
			enable = Instantiator.getProperty(Log.fallbackPropertyKey, (String)null);
		}
		if (enable != null) {
			enabled = Instantiator.toBoolean(enable, true);
		}
	}
	
	public static void setEnabled(boolean enabled) {
		Log.enabled = enabled;
	}

	public static void debug(String s) {
		if (enabled && !silent) {
			System.out.println(tracePrefix + s);
		}
	}

	public static void traceOut(String s, Throwable t) {
		if (enabled && !silent) {
			System.out.println(tracePrefix + s);
			if (t != null) {
				// Unlike the warn and error variants, this stack trace goes to standard output,
				// next to its message.
				t.printStackTrace(System.out);
			}
		}
	}

	public static void warn(String msg) {
		if (silent) {
			return;
		}
		System.err.println(warnPrefix + msg);
	}

	public static void warnWithTrace(String msg, Throwable t) {
		if (silent) {
			return;
		}
		System.err.println(warnPrefix + msg);
		if (t != null) {
			// printStackTrace() with no argument writes to standard error.
			t.printStackTrace();
		}
	}

	public static void setSilent(boolean silent) {
		Log.silent = silent;
	}

	public static void error(String msg) {
		if (silent) {
			return;
		}
		System.err.println(errorPrefix + msg);
	}

	public static void errorWithTrace(String msg, Throwable t) {
		if (silent) {
			return;
		}
		System.err.println(errorPrefix + msg);
		if (t != null) {
			t.printStackTrace();
		}
	}

}
