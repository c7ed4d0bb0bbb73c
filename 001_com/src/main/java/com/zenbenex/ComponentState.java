/*
 * Holds state for one item: a kind taken from a TreeNode3 through InsnUtil.kindOf, a depth, a
 * target and a span, plus mutable flags and an optional BoundedRange. The predicates compare a
 * ModelAdapter's primary or secondary ModifierFlags value, choosing by whether this state's depth
 * is zero. When StateHolder.depth is nonzero, several methods take another path: setIndex accepts
 * only 1, differsFromTarget tests the low bit, and clone returns this instead of a copy. Error
 * texts come from a two-entry string table built in the static block.
 */
package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;

class ComponentState implements Cloneable {
   public void setIndex(int value) {
      // With StateHolder.depth nonzero, only 1 is accepted. Otherwise any value from 1 up, or -1,
      // is kept. For example, 0 or -2 throws, while -1 and 7 are stored.
      if(StateHolder.depth != 0) {
         if(value != 1) {
            throw new IllegalArgumentException(strings[1] + value + "");
         }
      } else if(value < 1) {
         if(value != -1) {
            throw new IllegalArgumentException(strings[1] + value + "");
         }
      }

      this.index = value;
   }

   public int getIndex() {
      return this.index;
   }

   public boolean isDefault(ModelAdapter adapter) {
      // Uses adapter.primary when this state's depth is 0 and adapter.secondary at any other
      // depth. The next three predicates follow the same rule.
      return this.depth == 0?adapter.primary == ModifierFlags.DEFAULT:adapter.secondary == ModifierFlags.DEFAULT;
   }

   public boolean isBit8Flag(ModelAdapter adapter) {
      return this.depth == 0?adapter.primary == ModifierFlags.BIT_8_FLAG:adapter.secondary == ModifierFlags.BIT_8_FLAG;
   }

   public boolean isBit4Flag(ModelAdapter adapter) {
      return this.depth == 0?adapter.primary == ModifierFlags.BIT_4_FLAG:adapter.secondary == ModifierFlags.BIT_4_FLAG;
   }

   public boolean isBit32Flag(ModelAdapter adapter) {
      return this.depth == 0?adapter.primary == ModifierFlags.BIT_32_FLAG:adapter.secondary == ModifierFlags.BIT_32_FLAG;
   }

   public boolean differsFromTarget(int value) {
      // With StateHolder.depth nonzero, only the lowest bit counts: 3 gives true and 4 gives
      // false. Otherwise the result is true whenever value is not target.
      return StateHolder.depth != 0?(value & 1) != 0:value != this.target;
   }

   @Override
   public Object clone() {
      try {
         // Object.clone gives a shallow copy, so insn and origin stay shared. Only range is copied
         // further below.
         ComponentState copy = (ComponentState)super.clone();
         if(StateHolder.depth != 0) {
            return this;
         }

         if(this.range != null) {
            copy.range = (BoundedRange)this.range.clone();
         }

         return copy;
      } catch (CloneNotSupportedException e) {
         // Wraps the checked exception so clone needs no throws clause; strings[0] is the message.
         throw new UndeclaredThrowableException(e, strings[0]);
      }
   }

   protected ComponentState(int kind, int depth, int target, int span) {
      super();
      // -1 marks an unset index. It is the one value below 1 that setIndex also allows.
      this.index = -1;
      this.depth = depth;
      this.target = target;
      this.span = span;
      this.kind = kind;
   }

   public ComponentState(TreeNode3 insn, int depth, int target, int span) {
      // The kind is derived from the node first, and then the same node is kept as origin.
      this(InsnUtil.kindOf(insn), depth, target, span);
      this.origin = insn;
   }

   public int getKind() {
      return this.kind;
   }

   private static final String[] strings;
   /**
    * clone copies this separately, so a copy and its source do not share the range.
    */
   BoundedRange range;
   public static final int FOUR = 4;
   int depth;
   TreeNode3 insn;
   private int index;
   final int span;
   final int target;
   public static final int TWO = 2;
   int position;
   public static final int ONE = 1;
   public static final int THREE = 3;
   public static final int NONE = 0;
   boolean open;
   private final int kind;
   TreeNode3 origin;
   boolean reached;
   boolean fixed;
   boolean live;

   // decodes the string table
   static {
      // Two entries are filled in turn: slot 0 on the first pass, slot 1 on the second. Only then
      // is the array assigned to strings.
      String[] decoded = new String[2];
      String[] output = decoded;
      int slot = 0;
      String encoded = "";
      int nextState = -1;
      outer: while (true) {
         int state = nextState;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int limit = length;
         char[] buffer = chars;
         int phase;
         if (length == 1) {
            phase = 0;
         } else {
            phase = 1;
         }
         while (true) {
            if (phase == 0) {
               char[] work = buffer;
               int at = pos;
               while (true) {
                  char ch = work[at];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 104;
                        break;
                     case 1:
                        key = 96;
                        break;
                     case 2:
                        key = 118;
                        break;
                     case 3:
                        key = 78;
                        break;
                     default:
                        key = 9;
                        break;
                  }
                  work[at] = (char) (ch ^ key);
                  pos++;
                  if ((limit = limit) != 0) {
                     break;
                  }
                  work = buffer;
                  at = limit;
               }
               phase = 1;
               continue;
            }
            if ((limit = limit) <= pos) {
               String value = new String(buffer).intern();
               int at = limit;
               // State -1 stores the first entry and queues the second. State 0 stores the second
               // and leaves the outer loop.
               switch (state) {
                  case 0:
                     output[slot] = value;
                     strings = decoded;
                     break outer;
                  default:
                     output[slot] = value;
                     output = decoded;
                     slot = 1;
                     encoded = "";
                     nextState = 0;
                     continue outer;
               }
            }
            phase = 0;
         }
      }
   }
}
