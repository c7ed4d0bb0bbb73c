package com.zenbenex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The program's settings: a value for each key, filled with the defaults and kept in the preferences store.
 */
public final class ItemSink {

	private final Map values;

	ItemSink(Map values) {
		this.values = values;
	}

	/** Reads the kept settings and fills in the defaults of the ones that are not set. */
	static ItemSink load() throws IOException {
		Map values = PreferencesStore.getInstance().load();
		SettingsDefaults.applyDefaults(values);
		return new ItemSink(values);
	}

	/** Keeps the settings in the preferences store. */
	public void flush() throws IOException {
		PreferencesStore.getInstance().save(values);
	}

	/** Writes the settings into the file, a properties file of their keys and values (Controller's export). */
	public synchronized void store(File file) throws IOException {
		Properties properties = new Properties();
		for (Object key : values.keySet()) {
			properties.put(key.toString(), values.get(key));
		}
		FileIO.prepare(file);
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		}
	}

	public synchronized String get(InternedString key, String defaultValue) {
		String value = (String) values.get(key);
		return value != null ? value : defaultValue;
	}

	public synchronized void put(InternedString key, String value) {
		values.put(key, value);
	}

	public void put(InternedString key, boolean value) {
		put(key, String.valueOf(value));
	}

	/** The number that the key holds, or the default if it holds none. */
	public int getInt(InternedString key, int defaultValue) {
		try {
			return Integer.parseInt(get(key, null));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The settings themselves, as the map of key to value that {@link Dispatch#format} reads. */
	Map getValues() {
		return values;
	}

	public boolean getBoolean(InternedString key, boolean defaultValue) {
		return Boolean.valueOf(get(key, String.valueOf(defaultValue))).booleanValue();
	}

	public boolean getValue(InternedString key, boolean defaultValue) {
		return getBoolean(key, defaultValue);
	}

	/** The values, each under its key's text: the form a record of the record browser keeps them in. */
	public synchronized Map toMap() {
		Map map = new HashMap();
		for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			map.put(entry.getKey().toString(), entry.getValue());
		}
		return map;
	}

	/** Whether the other settings hold the same values as these. */
	public boolean accepts(ItemSink other) {
		return toMap().equals(other.toMap());
	}

	/** Whether files with the extension are Java sources, the files the program reads into trees. */
	public boolean isSupported(String extension) {
		return "java".equals(extension);
	}
}
