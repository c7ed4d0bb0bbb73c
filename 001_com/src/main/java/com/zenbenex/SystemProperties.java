package com.zenbenex;

/**
 * Reads system properties by name. A blank (hidden) name answers the default,
 * where {@link System#getProperty(String)} would throw.
 */
public final class SystemProperties {

	private SystemProperties() {
	}

	public static String getProperty(String name, String defaultValue) {
		if (name == null || name.length() == 0) {
			return defaultValue;
		}
		return System.getProperty(name, defaultValue);
	}

	public static boolean isPropertyTrue(String name) {
		return isPropertyTrue(name, false);
	}

	public static boolean isPropertyTrue(String name, boolean defaultValue) {
		String value = getProperty(name, null);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
}
