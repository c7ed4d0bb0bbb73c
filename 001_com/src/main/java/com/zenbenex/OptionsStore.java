package com.zenbenex;

/**
 * Where the options page ({@link OptionsPanel}) puts its choices: the program's settings, a value under a key each.
 */
class OptionsStore {
	private final ItemSink settings;

	OptionsStore(ItemSink settings) {
		this.settings = settings;
	}

	/**
	 * Puts the mode and the values of the three choices into the settings (a choice that does not count is 0).
	 *
	 * @param secondMode whether the second mode is chosen
	 * @param keep not read: the page passes false
	 */
	void apply(boolean secondMode, int first, int second, int third, boolean keep) {
		settings.put(ConstantTable.FIRST_OPTION_KEY, String.valueOf(first));
		settings.put(ConstantTable.SECOND_OPTION_KEY, String.valueOf(second));
		settings.put(ConstantTable.CHOICE_KEY, String.valueOf(third));
		settings.put(ConstantTable.MODE_KEY, secondMode);
	}
}
