package com.zenbenex;

/**
 * Parts of qualified names.
 */
final class NameUtil {

	private NameUtil() {
	}

	/** The simple name: what follows the last dot. */
	static String keyOf(String name) {
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
