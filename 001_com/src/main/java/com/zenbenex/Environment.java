package com.zenbenex;

import java.io.File;

/**
 * Reads one Java source file at a time into a tree (see {@link ArchiveScanner}), with the program's settings.
 */
class Environment {
	private Session session;

	/** The suffix of the files it reads. */
	static String suffix() {
		return ".java";
	}

	/** Reads the file; a file that does not parse ends in a ParseException. */
	void load(File file) throws ParseException {
		session = new PathResolver(App.getInstance().getItemSink()).resolve(ConstantPair.PAIR_I);
		session.parse(new FileEntry(file));
	}

	/** The tree of the file last loaded. */
	TreeNode3 getElement() {
		return (TreeNode3) session.getRoot();
	}

	/** Lets go of the file's tree. */
	void release() {
		if (session != null) {
			session.release();
		}
	}
}
