/*
 * Builds IllegalArgumentException messages either from one string or, through the package-private
 * constructor, by interleaving two arguments with two text parts that the static block decodes
 * when the class loads.
 */
package app.core;

/**
*	IllegalArgumentException whose message can be built from two parts.
*/
public class IllegalLabelException extends IllegalArgumentException {
   private static final String label;
   private static final String[] TEXT;
   static {
      label = decode("");
      TEXT = new String[] { decode(""), decode("") };
   }
   IllegalLabelException(String e1,String e2) {
      super(TEXT[0]+e1+TEXT[1]+e2+"");
   }

   public IllegalLabelException(String s) {super(s);}

   // XORs every character with a repeating five-value key
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key cycles with the index modulo 5: index 7 gives 7 % 5 = 2, so key 38. XOR undoes
         // itself, so decoding a result again returns the input.
         switch (i % 5) {
            case 0:
               key = 65;
               break;
            case 1:
               key = 75;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 79;
               break;
            default:
               key = 25;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
