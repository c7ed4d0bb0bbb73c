package com.zenbenex;

import java.util.regex.Pattern;

/**
 * The options of one type of the settings page ({@link SettingsPanel}): five switches, three numbers, and the
 * pattern of the names of its values (null for the page's own).
 */
class ItemOptions {

	final int type;
	final boolean[] switches;
	final int[] numbers;
	final Pattern pattern;

	ItemOptions(int type, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, int one,
			int two, int three, Pattern pattern) {
		this.type = type;
		this.switches = new boolean[] { first, second, third, fourth, fifth };
		this.numbers = new int[] { one, two, three };
		this.pattern = pattern;
	}
}
