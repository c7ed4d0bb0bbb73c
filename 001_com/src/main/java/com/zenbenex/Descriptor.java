package com.zenbenex;

import java.util.Arrays;
import java.util.List;

/**
 * The program's version, as written in its text form: the text and its dot-separated entries.
 */
final class Descriptor {

	private final String text;
	private final List entries;

	private Descriptor(String text) {
		this.text = text;
		this.entries = Arrays.asList(text.split("\\."));
	}

	static Descriptor parse(String text) {
		return new Descriptor(text.trim());
	}

	List getEntries() {
		return entries;
	}

	@Override
	public String toString() {
		return text;
	}
}
