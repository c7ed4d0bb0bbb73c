/*
 * Orders `TreeNode3` elements by where their labels match a list of names, then alphabetically by
 * label. With a positive order, a type-51 node against a type-78 node is decided by the order
 * alone: order 1 puts the 78 first, any other positive order puts the 51 first. `matchRank` walks
 * a label up through its parent names to the first listed one, falling back to the position of
 * "*". With the empty default list no label matches.
 */
package com.zenbenex;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HostComparator implements Comparator {
   public static final int ORDER_NONE = 0;
   public static final int ORDER_ASC = 1;
   public static final int ORDER_DESC = 2;
   /**
    * Position in this list is the rank; lower positions sort earlier.
    */
   protected List<String> suffixes = Collections.emptyList();
   private int order;
   private boolean useWildcard = true;

   @Override
   public int compare(Object first, Object second) {
      int flag = TextState.flag;
      // The same reference compares equal without reading labels.
      if (flag == 0 && first == second) {
         return 0;
      }

      TreeNode3 left = (TreeNode3)first;
      TreeNode3 right = (TreeNode3)second;
      int leftRank = this.order;
      if (flag == 0) {
         if (this.order > 0) {
            switch(left.getType()) {
            case 51:
               if (right.getType() == 78) {
                  return this.order == 1 ? 1 : -1;
               }
               break;
            case 78:
               if (right.getType() == 51) {
                  return this.order == 1 ? -1 : 1;
               }
               break;
            default:
               break;
            }
         }

         leftRank = this.matchRank(this.suffixes, left.getLabel());
      }

      int rightRank = this.matchRank(this.suffixes, right.getLabel());
      if (leftRank > -1) {
         if (rightRank <= -1) {
            rightRank = this.matchRank(this.suffixes, "*");
         }

         // With list [a, *, b], ranks 2 against 1 return 1, so the left node sorts after the
         // right.
         if (leftRank > rightRank) {
            return 1;
         }

         if (rightRank > leftRank) {
            return -1;
         }

         // Equal ranks fall back to `String.compareTo` on the labels.
         return left.getLabel().compareTo(right.getLabel());
      }

      if (rightRank > -1) {
         // Unmatched left against matched right is judged by the "*" position: names listed before
         // "*" come ahead of unmatched labels, names after it come behind.
         int wildcardRank = this.matchRank(this.suffixes, "*");
         if (wildcardRank > rightRank) {
            return 1;
         }

         if (rightRank > wildcardRank) {
            return -1;
         }
      }

      return left.getLabel().compareTo(right.getLabel());
   }

   // Position of the longest listed prefix of the name, else of the "*" entry.
   private int matchRank(List<String> names, String name) {
      int flag = TextState.flag;
      String current = StringUtil.parentName(name);

      do {
         int index = names.indexOf(current);
         if (index > -1) {
            return index;
         }

         // Char code 46 is '.', so the walk stops once no dotted segment is left to strip.
         if (current.indexOf(46) == -1) {
            break;
         }

         current = StringUtil.parentName(current);
      } while(flag == 0);

      // No listed ancestor: the "*" entry's position, or -1 when the list has none.
      return names.indexOf("*");
   }

   static int setOrder(HostComparator comparator, int order) {
      comparator.order = order;
      return order;
   }

   protected HostComparator() {}
}
