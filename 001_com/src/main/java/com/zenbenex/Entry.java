package com.zenbenex;

/**
 * An entry of the entries page ({@link SettingsPanel4}): a name and its type, as the settings keep them.
 */
final class Entry {

	private final String key;
	private final String value;

	/**
	 * @param unused marks the constructor that the page calls
	 */
	Entry(String key, String value, Object unused) {
		this.key = key;
		this.value = value;
	}

	static String getKey(Entry entry) {
		return entry.key;
	}

	static String getValue(Entry entry) {
		return entry.value;
	}
}
