package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the named constant classes: each constant keeps a number, a name and a
 * description, and is found again by its class and name.
 */
public class ColumnKey {
	private static final Map registry = new HashMap();

	private final long value;
	private final String name;
	private final String description;

	protected ColumnKey(String name) {
		this(0, name, name);
	}

	protected ColumnKey(long value, String name) {
		this(value, name, name);
	}

	protected ColumnKey(long value, String name, String description) {
		this.value = value;
		this.name = name;
		this.description = description;
		synchronized (registry) {
			Map constants = (Map) registry.get(getClass());
			if (constants == null) {
				constants = new HashMap();
				registry.put(getClass(), constants);
			}
			constants.put(name, this);
		}
	}

	/** The constant of the given class with the given name, or null. */
	public static ColumnKey lookup(Class type, String name) {
		synchronized (registry) {
			Map constants = (Map) registry.get(type);
			return constants == null ? null : (ColumnKey) constants.get(name);
		}
	}

	public String getName() {
		return name;
	}

	/** The name, as the settings store it. */
	public String value() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int intValue() {
		return (int) value;
	}

	public String toString() {
		return name;
	}
}
