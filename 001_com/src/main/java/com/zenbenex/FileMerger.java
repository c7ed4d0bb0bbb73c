package com.zenbenex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Merges the messages that a run logged about a file into a copy of it (MatchCollector), and keeps the order of the
 * items being merged: each item's sort version (see {@link MapOrderComparator}; nothing of the program puts an item
 * in it yet).
 */
final class FileMerger {
	private static final Map orderMap = new HashMap();

	private FileMerger() {
	}

	static Map getOrderMap() {
		return orderMap;
	}

	/**
	 * Writes the source's lines into the target, each followed by the messages about it, one a line after the prefix.
	 *
	 * @param matches MatchEntry items whose matcher holds the line (group 2) and the message (group 4)
	 */
	static void merge(File source, File target, String prefix, List matches) throws IOException {
		List lines = Files.readAllLines(source.toPath());
		List merged = new ArrayList(lines.size() + matches.size());
		for (int line = 1; line <= lines.size(); line++) {
			merged.add(lines.get(line - 1));
			for (Iterator i = matches.iterator(); i.hasNext();) {
				MatchEntry entry = (MatchEntry) i.next();
				if (Integer.parseInt(entry.getMatcher().group(2)) == line) {
					merged.add(prefix + entry.getMatcher().group(4));
				}
			}
		}
		FileIO.prepare(target);
		Files.write(target.toPath(), merged);
	}
}
