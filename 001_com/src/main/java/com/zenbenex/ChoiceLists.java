package com.zenbenex;

import java.util.Arrays;

/**
 * The choices of the options page's three combo boxes ({@link OptionsPanel}), each a hidden (blank) name, and the
 * value that the settings keep for a choice: its place in its list. As the names are all blank, every name is the
 * first choice.
 */
public class ChoiceLists {
	public static boolean disabled;
	public static boolean skip;

	public static final String[] firstChoices = { "", "", "" };
	public static final String[] secondChoices = { "", "", "" };
	public static final String[] thirdChoices = { "", "", "" };

	public static int firstValueOf(String name) {
		return Arrays.asList(firstChoices).indexOf(name);
	}

	public static int secondValueOf(String name) {
		return Arrays.asList(secondChoices).indexOf(name);
	}

	public static int thirdValueOf(String name) {
		return Arrays.asList(thirdChoices).indexOf(name);
	}
}
