package app.core;

import com.zenbenex.SystemProperties;

/**
 * Turns setting strings into values: levels, booleans, system properties and instances of named classes.
 */
public class Instantiator {

	/** The level of the given name, case ignored, else the default. */
	public static Tracer create(String value, Tracer defaultValue) {
		for (Tracer level : Tracer.LEVELS) {
			if (level.name.equalsIgnoreCase(value)) {
				return level;
			}
		}
		return defaultValue;
	}

	public static String getProperty(String key, String defaultValue) {
		return SystemProperties.getProperty(key, defaultValue);
	}

	/** true or false for "true" or "false", case ignored, else the default. */
	public static boolean toBoolean(String value, boolean defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		String v = value.trim();
		if (Boolean.TRUE.toString().equalsIgnoreCase(v)) {
			return true;
		}
		if (Boolean.FALSE.toString().equalsIgnoreCase(v)) {
			return false;
		}
		return defaultValue;
	}

	/** A new instance of the named class if it is one of the given type, else the default. */
	public static Object instantiate(String className, Class type, Object defaultValue) {
		try {
			Class c = Keys.loadClass(className);
			if (type.isAssignableFrom(c)) {
				return c.getDeclaredConstructor().newInstance();
			}
			Log.error(className);
		} catch (Exception e) {
			Log.errorWithTrace(className, e);
		}
		return defaultValue;
	}
}
