package com.zenbenex;

public class ConfigStore {
	public static int enabled;
	public static int flag;
	public static int mode;

	/** The store of the options page's choices: the settings of the program started. */
	static OptionsStore getOptionsStore() {
		return new OptionsStore(App.getInstance().getItemSink());
	}
}
