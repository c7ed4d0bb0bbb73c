/*
 * Each test feeds in a small input and compares a whole recorded sequence: the token entries of a
 * reader that read two tokens ahead, the lookups of a two-entry LRU level behind a SoftCache, and
 * the names of a class's identifier nodes after two sorts.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A token reader that reads ahead and replays, the two-level cache, and the comparators that order tree nodes.
 */
class ReadersAndCachesTest {

	@Test
	void theBufferedTokenReaderReplaysTheTokensItReadAhead() throws Exception {
		BufferedTokenReader reader = new BufferedTokenReader(new StringReader("size = 12;\nname"));
		// The two tokens read ahead are not lost: the list still begins with size, so nextToken
		// serves the recorded tokens first.
		reader.readAndRecord();
		reader.readAndRecord();
		List<String> tokens = new ArrayList<String>();
		for (int type = reader.nextToken(); type != StreamTokenizer.TT_EOF; type = reader.nextToken()) {
			tokens.add(type + " " + reader.getLine() + " " + reader.getColumn() + " " + reader.getEndLine() + " "
					+ reader.getEndColumn() + " " + reader.getState());
		}
		int word = StreamTokenizer.TT_WORD;
		// Each entry holds the type, then getLine, which gives the word (null for other tokens),
		// getColumn, the last number read and kept across tokens, getEndLine, the line,
		// getEndColumn, a count from 0, and getState, the type of the token before (EOF at the
		// start).
		assertEquals(Arrays.asList(word + " size 0.0 1 0 " + StreamTokenizer.TT_EOF, "61 null 0.0 1 1 " + word,
				StreamTokenizer.TT_NUMBER + " null 12.0 1 2 61", "59 null 12.0 1 3 " + StreamTokenizer.TT_NUMBER,
				word + " name 12.0 2 4 59"), tokens);
	}

	@Test
	void theSoftCacheKeepsWhatItsSecondLevelLetGo() throws Exception {
		LruPolicy second = new LruPolicy(2);
		SoftCache cache = new SoftCache(second);
		cache.put("a", "A");
		cache.put("b", "B");
		cache.put("c", "C");
		// With room for two, putting c drops a from the LRU level, yet the cache still answers a
		// and puts it back there.
		assertNull(second.get("a"));
		assertEquals("A", cache.get("a"));
		assertEquals("A", second.get("a"), "put back in the second level");
		cache.remove("b");
		assertNull(cache.get("b"));
		assertThrows(IllegalArgumentException.class, () -> cache.put(null, "x"));
		assertThrows(IllegalArgumentException.class, () -> cache.put("x", null));
		assertThrows(NullPointerException.class, () -> new SoftCache(null));
	}

	@Test
	void treeNodesAreOrderedByPlaceAndByName() throws Exception {
		List<TreeNode3> names = SourceVisitorsTest.nodes(SourceVisitorsTest.parse("class B { int c, A, b; }"), 90);
		List<String> order = new ArrayList<String>();
		// The type 90 nodes are B, c, A and b in source order; sorting by name puts uppercase
		// first: A, B, b, c.
		names.sort(NodeOrderComparator.INSTANCE);
		for (TreeNode3 name : names) {
			order.add(name.getLabel());
		}
		names.sort(ItemNameComparator.INSTANCE);
		for (TreeNode3 name : names) {
			order.add(name.getLabel());
		}
		assertEquals(Arrays.asList("B", "c", "A", "b", "A", "B", "b", "c"), order);
	}
}
