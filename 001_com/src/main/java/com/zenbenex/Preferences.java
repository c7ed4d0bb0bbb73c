package com.zenbenex;

/**
 * The program's settings ({@link App#getItemSink()}) for the pages that read and keep them by key alone.
 */
final class Preferences {

	private Preferences() {
	}

	static String get(InternedString key, String defaultValue) {
		return App.getInstance().getItemSink().get(key, defaultValue);
	}

	static void put(InternedString key, String value) {
		App.getInstance().getItemSink().put(key, value);
	}

	/** The kind of source file that the name stands for, or null. */
	static ConstantPair toPair(String name) {
		ConstantPair[] pairs = ConstantPair.values();
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].toString().equals(name)) {
				return pairs[i];
			}
		}
		return null;
	}
}
