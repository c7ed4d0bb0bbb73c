package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * The format history: for each file formatted, the time the file was last
 * changed when it was formatted, kept in a record store file, so that a run
 * can pass over the files that did not change since.
 */
public final class FormatHistory {
	/** the name under which the store keeps the map of the history */
	private static final String FILES = "files";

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
	 * Commits the history and closes its file.
	 */
	public void close() throws IOException {
		store.close();
	}
}
