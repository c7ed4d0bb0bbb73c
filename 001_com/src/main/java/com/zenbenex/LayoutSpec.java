/*
 * Value object for a layout: kind, rows, columns, weight, depth, optional title and label, and two
 * Margins arrays. The full constructor checks kind against a range that depends on the shared
 * TaskHolder.inverted flag and may flip that flag afterwards. toString assembles its text from a
 * string table decoded once at class load.
 */
package com.zenbenex;

public class LayoutSpec {
   private static final String[] strings;

   public static final int MODE_ZERO = 0;
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   private static final Margins[] EMPTY_ITEMS = new Margins[0];
   private Margins[] items;
   private Margins[] extras;
   private int columns;
   private int rows;
   private int depth;
   private int weight;
   private int kind;
   private String title;
   private String label;

   /**
    * The title, label and both arrays come out null, since the nulls overwrite the EMPTY_ITEMS
    * defaults.
    */
   public LayoutSpec(int kind, int rows, int columns, int weight, int depth) {
      this(kind, rows, columns, weight, depth, null, null, null, null);
   }

   public LayoutSpec(int kind, int rows, int columns, int weight, int depth, String title, String label) {
      this(kind, rows, columns, weight, depth, title, label, null, null);
   }

   public LayoutSpec(int kind, int rows, int columns, int weight, int depth, String title, String label, Margins[] items, Margins[] extras) {
      boolean inverted = TaskHolder.inverted;
      this.items = EMPTY_ITEMS;
      this.extras = EMPTY_ITEMS;
      this.columns = 0;
      this.rows = 0;
      this.depth = 0;
      this.weight = 0;
      this.kind = 0;
     
      // kind 0 to 2 is always accepted, and any kind >= 0 is accepted while TaskHolder.inverted is
      // true. For example, 3 throws unless inverted, and -1 always throws.
      if ((inverted || kind <= 2) && kind >= 0) {
         this.kind = kind;
         this.rows = rows;
         this.columns = columns;
         this.weight = weight;
         this.depth = depth;
         this.title = title;
         this.label = label;
         this.items = items;
         this.extras = extras;
         // After a successful build, a nonzero FlagHolder.level flips the shared flag, so the next
         // construction's accepted kinds depend on this one.
         if (FlagHolder.level != 0) {
            TaskHolder.inverted = !inverted;
         }
      } else throw new IllegalArgumentException(strings[0] + kind);
   }

   public int getColumns() {
      return columns;
   }

   public Margins[] getItems() {
      return items;
   }

   public int getRows() {
      return rows;
   }

   public String getTitle() {
      return title;
   }

   public int getDepth() {
      return depth;
   }

   public Margins[] getExtras() {
      return extras;
   }

   public int getWeight() {
      return weight;
   }

   public String getLabel() {
      return label;
   }

   public int getKind() {
      return kind;
   }
   
   @Override
   public String toString() {
      // Kind 1 maps to strings[1] only when not inverted, kind 0 to strings[3], and anything else
      // to strings[2]. Then rows, columns, weight and depth follow, each preceded by strings[5].
      return strings[4] + (!TaskHolder.inverted && kind == 1 ? strings[1] : (kind == 0 ? strings[3] : strings[2])) + strings[5] + this.rows + strings[5] + columns + strings[5] + weight + strings[5] + depth + "";
   }

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String value) {
      // XOR undoes itself, so running the same key cycle again restores the input. Interning makes
      // equal results share one instance.
      char[] chars = value.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 121;
            break;
         case 1:
            key = 80;
            break;
         case 2:
            key = 35;
            break;
         case 3:
            key = 52;
            break;
         default:
            key = 96;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   static {
      // Index 0 builds the constructor's error message, and indices 1 to 5 build toString.
      strings = new String[] {
         decode(""),
         decode(""),
         decode(""),
         decode(""),
         decode(""),
         decode("")
      };
   }
}
