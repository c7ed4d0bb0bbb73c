package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The format history: for each file formatted, the time the file was last
 * changed when it was formatted, kept in a record store file, so that a run
 * can pass over the files that did not change since. The program keeps one in
 * its data folder, which the tree of {@link TreePanel2} shows.
 */
public final class FormatHistory {
	/** the name under which the store keeps the map of the history */
	private static final String FILES = "files";
	/** the name of the program's history file in its data folder */
	private static final String NAME = "history";

	private static FormatHistory instance;

	private final Store store;
	private final ObjectStore files;

	public FormatHistory(File file) throws IOException {
		store = new StoreOpener().open(file.getPath(), new Properties());
		long id = store.getLong(FILES);
		if (id == 0) {
			id = store.hashOf(new BackingStore((byte) 0));
			store.putLong(FILES, id);
		}
		files = ObjectStore.openAt(store, id);
	}

	/**
	 * @return false when the file is as it was when last recorded
	 */
	public boolean isChanged(File file) throws IOException {
		Long time = (Long) files.lookup(file.getAbsolutePath());
		return time == null || time.longValue() != file.lastModified();
	}

	/**
	 * Records the file as formatted as it is now.
	 */
	public void record(File file) throws IOException {
		files.put(file.getAbsolutePath(), Long.valueOf(file.lastModified()));
	}

	/**
	 * The program's history, in its data folder, opened when first asked for.
	 */
	public static synchronized FormatHistory getInstance() {
		if (instance == null) {
			try {
				instance = new FormatHistory(new File(App.getInstance().getDataDirectory(), NAME));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return instance;
	}

	/**
	 * @return the path of each file recorded, with its time
	 */
	public Map getEntries() {
		Map entries = new TreeMap();
		try {
			ValueProvider paths = files.keys();
			for (Object path = paths.get(); path != null; path = paths.get()) {
				entries.put(path, files.lookup(path));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return entries;
	}

	/**
	 * Forgets the file of the path, so that it is formatted again.
	 */
	public void delete(String path) throws IOException {
		files.remove(path);
	}

	/**
	 * Commits the history.
	 */
	public void save() throws IOException {
		store.commit();
	}

	/**
	 * Commits the history and closes its file.
	 */
	public void close() throws IOException {
		store.close();
	}
}
