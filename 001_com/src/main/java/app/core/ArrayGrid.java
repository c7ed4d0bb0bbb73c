/*
 * Recomputes one column of a grid of per-row integer triples. computeRow copies a block of rows,
 * pairs each row with an optional FloatPrefs entry, optionally selects weights, and hands
 * everything to ArrayUtil.computeSizes. It then writes the returned sizes back into the chosen
 * column of counts. Rows are addressed by offset plus index, so one call touches only rows offset
 * to offset+count-1.
 */
package app.core;

import com.zenbenex.Flags;

final class ArrayGrid {
   /**
    * Each inner array holds at least three ints; indexes 1 and 2 are always copied, and the column
    * being recomputed is overwritten in place.
    */
   private final int[][] counts;
   /**
    * Indexed in step with counts: the entry at i+offset belongs to row i+offset.
    */
   private final FloatPrefs[] sources;

   private ArrayGrid(int[][] counts, FloatPrefs[] sources) {
      this.counts = counts;
      this.sources = sources;
   }

   /**
    * Returns the sum of the new sizes for the block. For example, sizes 4, 6 and 5 for count 3
    * return 15 and store those values in the given column of the three rows.
    */
   private int computeRow(Settings[] settings, Float[] weights, int extent, int offset, int count, int column, int mode) {
      boolean earlyExit = Flags.earlyExit;
      FloatPrefs[] prefs = new FloatPrefs[count];
      int[][] rows = new int[count][];

      for(int i = 0; i < count; ++i) {
         int[] source = this.counts[i + offset];
         // The triple passed on carries the target column's current value first, followed by
         // columns 1 and 2.
         rows[i] = new int[]{source[column], source[1], source[2]};
         if (earlyExit) {
            break;
         }

         if (mode > 1) {
            prefs[i] = (FloatPrefs)ArrayUtil.get(this.sources, i + offset);
            continue;
         }

         if (i % 2 != 0) {
            prefs[i] = (FloatPrefs)ArrayUtil.get(this.sources, i + offset);
            continue;
         }

         // even slots take their preference only if the neighbouring entry's marker allows it
         int settingsIndex = offset + i - 1 >> 1;
         Annotated entry = ((Settings)ArrayUtil.get(settings, settingsIndex)).getFirst();
         boolean useSource;
         if (column == 0) {
            useSource = entry.getName() == null || entry.getName().getKind() == 13;
         } else if (column == 1) {
            useSource = entry.getValue() == null || entry.getValue().getKind() == 14;
         } else {
            // Columns other than 0 and 1 do not depend on the entry's marker.
            useSource = true;
         }

         if (useSource) {
            prefs[i] = (FloatPrefs)ArrayUtil.get(this.sources, i + offset);
         }
      }

      Float[] selected;
      // Weights are only selected for modes 1 and 3; other modes pass null to computeSizes.
      if (mode == 1 || mode == 3) {
         selected = FloatArrays.select(settings, weights, offset, count);
      } else {
         selected = null;
      }

      int[] sizes = ArrayUtil.computeSizes(rows, prefs, selected, 1, extent);
      int sum = 0;

      for(int i = 0; i < count; ++i) {
         int size = sizes[i];
         this.counts[i + offset][column] = size;
         sum += size;
         if (earlyExit) {
            break;
         }
      }

      return sum;
   }
}
