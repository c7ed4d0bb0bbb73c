package com.zenbenex;

import java.io.File;
import java.io.IOException;

/**
 * The running program: its folders and its settings. The program's own sub-folder names are hidden (blank)
 * strings, so every folder is the user's home folder.
 */
public final class App {

	private static App instance;

	private final File baseDirectory;
	private final ItemSink itemSink;

	private App(File baseDirectory, ItemSink itemSink) {
		this.baseDirectory = baseDirectory;
		this.itemSink = itemSink;
	}

	/** Makes the program's application object, with the settings read from the preferences store. */
	static App start() throws IOException {
		instance = new App(new File(System.getProperty("user.home")), ItemSink.load());
		return instance;
	}

	/** The running program, or null before it has started. */
	public static App getInstance() {
		return instance;
	}

	public File getBaseDirectory() {
		return baseDirectory;
	}

	public File getSettingsDirectory() {
		return baseDirectory;
	}

	public File getDirectory() {
		return baseDirectory;
	}

	public File getDataDirectory() {
		return baseDirectory;
	}

	public ItemSink getItemSink() {
		return itemSink;
	}
}
