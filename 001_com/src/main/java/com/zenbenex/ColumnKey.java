package com.zenbenex;

import java.util.ArrayList;
import java.util.Collection;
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

	protected ColumnKey() {
		this(0, null, null);
	}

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

	/** The constants of the given class, one for each name; the class is initialized first, which makes them. */
	public static Collection constantsOf(Class type) {
		try {
			Class.forName(type.getName(), true, type.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		synchronized (registry) {
			Map constants = (Map) registry.get(type);
			return constants == null ? new ArrayList() : new ArrayList(constants.values());
		}
	}

	public String getName() {
		return name;
	}

	/** The name, as the settings store it. */
	public String value() {
		return name;
	}

	public String getKey() {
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
