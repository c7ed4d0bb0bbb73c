/*
 * Orders LabeledNode2 items by compareTo, except that two items both of type 29 compare equal.
 * When StateHolder.depth is nonzero, it returns the first item's type instead.
 */
package com.zenbenex;

import java.util.Comparator;

final class ItemComparator implements Comparator<LabeledNode2> {
   @Override
   public int compare(LabeledNode2 first, LabeledNode2 second) {
      int depth = StateHolder.depth;
      int result = first.getType();
      if (depth == 0) {
         if (result == 29) {
            result = second.getType();
            if (depth != 0) return result;
            if (result == 29) return 0;
         }
         result = first.compareTo(second);
      }

      return result;
   }

   static final Comparator<LabeledNode2> INSTANCE = new ItemComparator();
}
