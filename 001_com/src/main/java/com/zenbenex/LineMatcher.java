package com.zenbenex;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two texts line by line (see {@link TextLineParser}): the lines that are not part of their longest
 * common sequence make up the differences, in order. Each difference is a {@link LayoutSpec} of kind 0 (lines of
 * the first text deleted), 1 (lines of the second text added) or 2 (changed), with the first and last line
 * deleted and the first and last line added (0-based; -1 for none).
 */
final class LineMatcher {

	private LineMatcher() {
	}

	static LayoutSpec[] match(String[] first, String[] second) {
		int n = first.length;
		int m = second.length;
		int[][] common = new int[n + 1][m + 1];
		for (int i = n - 1; i >= 0; i--) {
			for (int j = m - 1; j >= 0; j--) {
				common[i][j] = first[i].equals(second[j]) ? common[i + 1][j + 1] + 1
						: Math.max(common[i + 1][j], common[i][j + 1]);
			}
		}
		List differences = new ArrayList();
		int i = 0;
		int j = 0;
		while (i < n || j < m) {
			if (i < n && j < m && first[i].equals(second[j])) {
				i++;
				j++;
				continue;
			}
			int deleted = i;
			int added = j;
			while ((i < n || j < m) && !(i < n && j < m && first[i].equals(second[j]))) {
				if (i < n && (j == m || common[i + 1][j] >= common[i][j + 1])) {
					i++;
				} else {
					j++;
				}
			}
			int kind = i == deleted ? 1 : j == added ? 0 : 2;
			differences.add(new LayoutSpec(kind, i == deleted ? -1 : deleted, i == deleted ? -1 : i - 1,
					j == added ? -1 : added, j == added ? -1 : j - 1));
		}
		return (LayoutSpec[]) differences.toArray(new LayoutSpec[differences.size()]);
	}
}
