package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

/**
 * The marks that printing leaves for whoever made the context (see {@link PoolBinding}): for each declaration that a
 * printer marks (WriteContext.markRange), the node, a kind and where the declaration starts and ends in the output.
 */
final class MarkSet {
	final List marks = new ArrayList();

	void add(TreeNode3 node, int kind, int startLine, int startColumn, int endLine, int endColumn) {
		marks.add(new Object[] { node, new int[] { kind, startLine, startColumn, endLine, endColumn } });
	}
}
