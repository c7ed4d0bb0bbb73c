package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.TreeSet;

import net.miginfocom.layout.BoundSize;
import net.miginfocom.layout.LayoutUtil;
import net.miginfocom.layout.UnitValue;

/**
 * Helpers of the constraint layout: safe array reads, the sharing of a length among sizes, size derivation, and the
 * XML form that the constraint beans are written in (the layout library's).
 */
final class ArrayUtil {
	private static final int NOT_SET = 0x8000303a;

	private ArrayUtil() {
	}

	/** The element at the index, or the last one when the array is shorter; null for no array. */
	static Object get(Object[] array, int index) {
		return array != null ? array[index < array.length ? index : array.length - 1] : null;
	}

	/**
	 * Shares a length among sizes laid one after another. Each starts at its size of the given type (0 minimum,
	 * 1 preferred, 2 maximum); then they grow or shrink by weight, highest priority first, within their bounds.
	 */
	static int[] computeSizes(int[][] sizes, FloatPrefs[] prefs, Float[] pushWeights, int startType, int length) {
		float[] lengths = new float[sizes.length];
		float used = 0;
		for (int i = 0; i < sizes.length; i++) {
			if (sizes[i] != null) {
				float size = sizes[i][startType] != NOT_SET ? sizes[i][startType] : 0;
				int bounded = outside(size, sizes[i][0], sizes[i][2]);
				lengths[i] = bounded != NOT_SET ? bounded : size;
				used += lengths[i];
			}
		}
		if (Math.round(used) != length && prefs != null) {
			boolean grow = Math.round(used) < length;
			TreeSet<Integer> priorities = new TreeSet<Integer>();
			for (int i = 0; i < sizes.length; i++) {
				FloatPrefs pref = (FloatPrefs) get(prefs, i);
				if (pref != null) {
					priorities.add(grow ? pref.level : pref.count);
				}
			}
			for (int force = 0; force <= (grow && pushWeights != null ? 1 : 0); force++) {
				for (int priority : priorities.descendingSet()) {
					float total = 0;
					Float[] weights = new Float[sizes.length];
					for (int i = 0; i < sizes.length; i++) {
						FloatPrefs pref = (FloatPrefs) get(prefs, i);
						if (sizes[i] != null && pref != null && priority == (grow ? pref.level : pref.count)) {
							weights[i] = !grow ? pref.scale : force == 0 || pref.threshold != null ? pref.threshold : (Float) get(pushWeights, i);
							total += weights[i] != null ? weights[i] : 0;
						}
					}
					boolean hit = true;
					while (total > 0 && hit) {
						float change = length - used;
						float changed = 0;
						hit = false;
						for (int i = 0; i < sizes.length && total > 0.0001f; i++) {
							if (weights[i] != null) {
								float delta = change * weights[i] / total;
								float size = lengths[i] + delta;
								int bounded = outside(size, sizes[i][0], sizes[i][2]);
								if (bounded != NOT_SET) {
									changed += weights[i];
									weights[i] = null;
									hit = true;
									delta = bounded - lengths[i];
									size = bounded;
								}
								lengths[i] = size;
								used += delta;
							}
						}
						total -= changed;
					}
				}
			}
		}
		int[] result = new int[lengths.length];
		float position = 0;
		for (int i = 0; i < lengths.length; i++) {
			int start = (int) (position + 0.5f);
			position += lengths[i];
			result[i] = (int) (position + 0.5f) - start;
		}
		return result;
	}

	/** The bound that the size passes (a size below 0 passes 0), or NOT_SET when it is within them. */
	private static int outside(float size, int lower, int upper) {
		if (lower != NOT_SET ? size < lower : size < 0) {
			return lower != NOT_SET ? lower : 0;
		}
		return upper != NOT_SET && size > upper ? upper : NOT_SET;
	}

	/** The size with the given lengths replacing its own; a null length keeps the size's. */
	static Annotated combine(Annotated size, Border2 minimum, Border2 preferred, Border2 maximum) {
		if (size == null || size.isEmpty()) {
			return new Annotated(new BoundSize(value(minimum), value(preferred), value(maximum), null), null);
		}
		return new Annotated(new BoundSize(
				value(minimum != null ? minimum : size.getName()),
				value(preferred != null ? preferred : size.getValue()),
				value(maximum != null ? maximum : size.getTag()),
				size.isEnabled(), null), null);
	}

	private static UnitValue value(Border2 length) {
		return length == null ? null : length.value;
	}

	/** The object that was read for the caller, taken out of the store (readResolve). */
	static Object resolve(Object caller) {
		return LayoutUtil.getSerializedObject(caller);
	}

	/** Stores what was read for the caller until it resolves. */
	static void restore(Object caller, Object read) {
		LayoutUtil.setSerializedObject(caller, read);
	}

	static Object read(ObjectInput in) throws IOException {
		return LayoutUtil.readAsXML(in);
	}

	static void write(ObjectOutput out, Object bean) throws IOException {
		LayoutUtil.writeAsXML(out, bean);
	}
}
