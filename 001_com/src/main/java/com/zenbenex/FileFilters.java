package com.zenbenex;

import java.io.FileFilter;

/**
 * The file filters of the file choosers.
 */
final class FileFilters {

	private FileFilters() {
	}

	/** The filter of the tree-style chooser's tree (FileTreeModel): it lists folders only. */
	static FileFilter defaultFilter() {
		return new DirectoryFilter(App.getInstance());
	}
}
