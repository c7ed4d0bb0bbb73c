/*
 * Maps a name to a display message and to a lazily resolved Class, using two static tables that
 * the static initializer fills from decoded string literals when the class loads. Each instance
 * takes its message from the message table at construction, and equality and hashing both rest on
 * that message alone. resolveClass looks the name up in the other table, passes the result to
 * FileIO.load and caches what comes back, falling back to SliderPanel.class. The two XOR helpers
 * are called only from the static initializer, and each literal passes through xorChars before
 * xorString.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

class TypeLookup {
	/**
	 * Maps a name to the string handed to FileIO.load; only lookupString reads it.
	 */
	private static final Map<String, String> lookupTable;
	/**
	 * Maps a name to its message text; a name absent here leaves the constructor with a null
	 * message.
	 */
	private static final Map<String, String> bundleMessages;
	/**
	 * Slot 0 is lookupString's default when a name is missing; slot 1 is the index string used by
	 * the one-argument constructor.
	 */
	private static final String[] encodedStrings;
	// Decodes the string table, then fills the class name table and the display name table.
	static {
		final String[] strings = new String[2];
		strings[0] = xorString(xorChars(""));
		strings[1] = xorString(xorChars(""));
		encodedStrings = strings;
		lookupTable = new HashMap<String, String>(30);
		bundleMessages = new HashMap<String, String>(30);
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.lookupTable.put(xorString(xorChars("")), xorString(xorChars("")));
		// ResourceBundle.getString throws MissingResourceException for an absent key, so one bad
		// key aborts class initialization with ExceptionInInitializerError.
		final ResourceBundle bundle = LocaleBundles.getBundle(ExportPanel.bundleName);
		// The first and last entries store decoded literals directly; every entry between them
		// stores the bundle text for a decoded key.
		TypeLookup.bundleMessages.put(xorString(xorChars("")), xorString(xorChars("")));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), bundle.getString(xorString(xorChars(""))));
		TypeLookup.bundleMessages.put(xorString(xorChars("")), xorString(xorChars("")));
	}

	private String message;
	private int hash;
	private final String name;
	private final int index;
	private Class<?> resolvedClass;

	public TypeLookup(final String name) {
		// The default index string must parse as an int, because the two-argument constructor
		// calls Integer.parseInt on it.
		this(name, TypeLookup.encodedStrings[1]);
	}

	public TypeLookup(final String name, final String index) {
		this.name = name;
		// A non-numeric index throws NumberFormatException, so "3" gives 3 and "x" fails
		// construction.
		this.index = Integer.parseInt(index);
		this.message = TypeLookup.bundleMessages.get(this.name);
		// A name with no entry in bundleMessages makes message null, and this call then throws
		// NullPointerException.
		this.hash = this.message.hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		// Instances compare by message text only, so two instances with different names or indexes
		// but the same message are equal, which matches hashCode. A null argument throws
		// NullPointerException.
		return (o == this || this.toString().equals(o.toString()));
	}

	public String getName() {
		return this.name;
	}

	public Class<?> resolveClass() {
		final Class<?> current = this.resolvedClass;
		// With the flag nonzero, whatever is cached is returned and no load is attempted.
		if (BuildFlags.enabled != 0) {
			return current;
		}
		if (current == null) {
			try {
				// Passes this instance to FileIO.load together with the looked-up string.
				this.resolvedClass = FileIO.load(this.lookupString(this.name), this);
			} catch (ClassNotFoundException e) {
				// The fallback is cached as well, so a failed name is never retried on later
				// calls.
				this.resolvedClass = SliderPanel.class;
			}
		}
		return this.resolvedClass;
	}

	public int getIndex() {
		return this.index;
	}

	@Override
	public int hashCode() {
		return this.hash;
	}

	@Override
	public String toString() {
		return this.message;
	}

	private String lookupString(final String s) {
		final String s2 = TypeLookup.lookupTable.get(s);
		// Only with the flag zero does a missing name get the slot-0 default; otherwise null is
		// returned.
		if (BuildFlags.enabled == 0 && s2 == null) {
			return TypeLookup.encodedStrings[0];
		}
		return s2;
	}

	// Strings shorter than two chars get their first char flipped with 0x74.
	private static char[] xorChars(final String s) {
		final char[] charArray = s.toCharArray();
		int length;
		// The loop body runs once: any length other than 1, zero included, returns the array
		// unchanged, and length 1 leaves the loop.
		do {
			length = charArray.length;
			if (length != 1) {
				return charArray;
			}
		} while (length == 0);
		// Example: a single char 97 becomes 97 ^ 116 = 21 here, and xorString then turns it into
		// 21 ^ 15 = 26.
		charArray[0] ^= 0x74;
		return charArray;
	}

	// Flips every char with a key that repeats every five positions.
	private static String xorString(final char[] array) {
		int i = 0;
		while (i < array.length) {
			final int key;
			// The key depends on i % 5, so positions 0 and 5 both use 15, and position 6 uses 72.
			// Applying the same key twice restores a char, for example 65 ^ 15 = 78 and 78 ^ 15 =
			// 65.
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 72;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 82;
					break;
				default:
					key = 116;
					break;
			}
			array[i] = (char) (array[i] ^ key);
			++i;
		}
		// Interning makes equal decoded strings share one instance, so the table keys match later
		// lookups made with interned names.
		return new String(array).intern();
	}
}
