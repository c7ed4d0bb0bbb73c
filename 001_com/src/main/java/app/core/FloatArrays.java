package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The grid's arithmetic over the components of one linked group: their total sizes when laid in parallel, one after
 * another or on a common baseline, and their placement along one axis.
 */
final class FloatArrays {
	private static final int INF = 2097051;
	/** How a gap grows and shrinks: after the components when shrinking, before them when growing. */
	private static final FloatPrefs GAP = new FloatPrefs(200, FloatPrefs.DEFAULT_SCALE, 50, null);
	private static final FloatPrefs PUSHING_GAP = new FloatPrefs(200, FloatPrefs.DEFAULT_SCALE, 50, FloatPrefs.DEFAULT_SCALE);
	private static final Float[] FILL = new Float[] {FloatPrefs.DEFAULT_SCALE};

	private FloatArrays() {
	}

	/** Keeps minimum <= preferred <= maximum; the maximum wins. */
	static void normalizeSizes(int[] sizes) {
		if (sizes[0] > sizes[2]) {
			sizes[0] = sizes[2];
		}
		if (sizes[1] < sizes[0]) {
			sizes[1] = sizes[0];
		}
		if (sizes[1] > sizes[2]) {
			sizes[1] = sizes[2];
		}
	}

	/** The size kept between 0 and "infinite". */
	static int toSize(int size) {
		return size > 0 ? (size < INF ? size : INF) : 0;
	}

	/** The push weights of count rows or columns from offset; when too few are given, the last one pushes. */
	static Float[] select(Settings[] settings, Float[] weights, int offset, int count) {
		Float[] result = new Float[count];
		if (weights == null || weights.length < offset + count) {
			result[count - 1] = FloatPrefs.DEFAULT_SCALE;
		} else {
			System.arraycopy(weights, offset, result, 0, count);
		}
		return result;
	}

	/** The size of the components side by side across the axis: the largest (the smallest for maximum). */
	static int measureSingle(ArrayList<ConstraintSolver> entries, int type, boolean horizontal) {
		int size = type == 2 ? INF : 0;
		for (ConstraintSolver entry : entries) {
			int total = ConstraintSolver.totalOf(entry, type, horizontal);
			if (total >= INF) {
				return INF;
			}
			if (type == 2 ? total < size : total > size) {
				size = total;
			}
		}
		return toSize(size);
	}

	/** The heights above and below a common baseline; when centering, each component is placed on it. */
	static int[] measureRange(ArrayList<ConstraintSolver> entries, int type, boolean center) {
		int above = Integer.MIN_VALUE;
		int below = Integer.MIN_VALUE;
		for (ConstraintSolver entry : entries) {
			int height = ConstraintSolver.sizeOf(entry, type, false);
			if (height >= INF) {
				return new int[] {INF / 2, INF / 2};
			}
			int baseline = ConstraintSolver.baselineOf(entry, type);
			above = Math.max(baseline + ConstraintSolver.gapOf(entry, type, false, true), above);
			below = Math.max(height - baseline + ConstraintSolver.gapOf(entry, type, false, false), below);
			if (center) {
				ConstraintSolver.place(entry, -baseline, height, false);
			}
		}
		return new int[] {above, below};
	}

	/** The size of the components one after another; a gap shared by two neighbours counts once. */
	static int measureEntry(ArrayList<ConstraintSolver> entries, int type, boolean horizontal) {
		int total = 0;
		int lastAfter = 0;
		for (ConstraintSolver entry : entries) {
			int before = ConstraintSolver.gapOf(entry, type, horizontal, true);
			if (before > lastAfter) {
				total += before - lastAfter;
			}
			total += ConstraintSolver.sizeOf(entry, type, horizontal);
			total += lastAfter = ConstraintSolver.gapOf(entry, type, horizontal, false);
			if (total >= INF) {
				return INF;
			}
		}
		return toSize(total);
	}

	/** Places each component on its own within [start, start + size). */
	static void evaluateAll(TreeNode2 tree, ArrayList<ConstraintSolver> entries, Settings settings, int start, int size, boolean horizontal, boolean fromEnd) {
		for (ConstraintSolver entry : entries) {
			int[][] sizes = new int[][] {
				gaps(ConstraintSolver.gapsOf(entry, horizontal, true)), ConstraintSolver.sizesOf(entry, horizontal), gaps(ConstraintSolver.gapsOf(entry, horizontal, false))
			};
			FloatPrefs[] prefs = new FloatPrefs[] {
				gap(ConstraintSolver.pushes(entry, horizontal, true)), ConstraintSolver.settingsOf(entry, horizontal).values, gap(ConstraintSolver.pushes(entry, horizontal, false))
			};
			int[] lengths = ArrayUtil.computeSizes(sizes, prefs, settings.isFlagA() ? FILL : null, 1, size);
			place(tree, Collections.singletonList(entry), lengths, settings, start, size, horizontal, fromEnd);
		}
	}

	/** Places the components vertically on a common baseline within [start, start + size). */
	static void evaluateSingle(TreeNode2 tree, ArrayList<ConstraintSolver> entries, Settings settings, int start, int size, int type, int spanCount) {
		int[] aboveBelow = measureRange(entries, type, true);
		Border2 align = ConstraintSolver.settingsOf(entries.get(0), false).getKind();
		if (spanCount == 1 && align == null) {
			align = settings.resolveKind(false);
		}
		if (align == Border2.NONE) {
			align = Border2.STANDARD;
		}
		int offset = start + aboveBelow[0] + (align != null ? Math.max(0, align.resolve(size - aboveBelow[0] - aboveBelow[1], tree, null)) : 0);
		for (ConstraintSolver entry : entries) {
			int[] bounds = ConstraintSolver.boundsOf(entry, false);
			int y = bounds[0] + offset;
			ConstraintSolver.place(entry, y, Math.min(bounds[1], start + size - y), false);
		}
	}

	/** Places the components one after another within [start, start + size). */
	static void evaluateAllOf(TreeNode2 tree, ArrayList<ConstraintSolver> entries, Settings settings, int start, int size, boolean horizontal, int spanCount, boolean fromEnd) {
		int count = entries.size();
		int[][] sizes = new int[2 * count + 1][];
		FloatPrefs[] prefs = new FloatPrefs[sizes.length];
		boolean push = false;
		for (int i = 0; i < count; i++) {
			ConstraintSolver entry = entries.get(i);
			int[] before = gaps(ConstraintSolver.gapsOf(entry, horizontal, true));
			sizes[2 * i] = sizes[2 * i] == null ? before : new int[] {
				Math.max(sizes[2 * i][0], before[0]), Math.max(sizes[2 * i][1], before[1]), Math.max(sizes[2 * i][2], before[2])
			};
			prefs[2 * i] = gap(push || ConstraintSolver.pushes(entry, horizontal, true));
			sizes[2 * i + 1] = ConstraintSolver.sizesOf(entry, horizontal);
			prefs[2 * i + 1] = ConstraintSolver.settingsOf(entry, horizontal).values;
			sizes[2 * i + 2] = gaps(ConstraintSolver.gapsOf(entry, horizontal, false));
			push = ConstraintSolver.pushes(entry, horizontal, false);
		}
		prefs[2 * count] = gap(push);
		int[] lengths = ArrayUtil.computeSizes(sizes, prefs, settings.isFlagA() ? FILL : null, 1, size);
		place(tree, entries, lengths, settings, start, size, horizontal, fromEnd);
	}

	private static int[] gaps(int[] gaps) {
		return gaps != null ? gaps : new int[3];
	}

	private static FloatPrefs gap(boolean push) {
		return push ? PUSHING_GAP : GAP;
	}

	/** Sets the bounds from lengths given as gap, size, gap, size..., aligning what is left of the span. */
	private static void place(TreeNode2 tree, List<ConstraintSolver> entries, int[] lengths, Settings settings, int start, int size, boolean horizontal, boolean fromEnd) {
		Border2 align = ConstraintSolver.settingsOf(entries.get(0), horizontal).getKind();
		if (align == null) {
			align = settings.resolveKind(horizontal);
		}
		if (align == Border2.NONE) {
			align = Border2.STANDARD;
		}
		int total = 0;
		for (int length : lengths) {
			total += length;
		}
		int position = start;
		if (size > total) {
			int offset = Math.min(size - total, Math.max(0, align.resolve(size - total, tree, null)));
			position += fromEnd ? -offset : offset;
		}
		for (int i = 0, j = 0; i < entries.size(); i++) {
			position += fromEnd ? -lengths[j++] : lengths[j++];
			ConstraintSolver.place(entries.get(i), fromEnd ? position - lengths[j] : position, lengths[j], horizontal);
			position += fromEnd ? -lengths[j++] : lengths[j++];
		}
	}
}
