/*
 * Nine public string constants, each set once at class load from its stored masked form.
 */
package com.zenbenex;

public class Labels {
   public static final String TITLE;
   public static final String CAPTION;
   public static final String HEADER;
   public static final String FOOTER;
   public static final String BODY;
   public static final String PREFIX;
   public static final String SUFFIX;
   public static final String MESSAGE;
   public static final String DEFAULT_TEXT;

   static {
      // Assignment order is free, since each call works only on its own argument.
      DEFAULT_TEXT = decode("");
      SUFFIX = decode("");
      MESSAGE = decode("");
      PREFIX = decode("");
      FOOTER = decode("");
      CAPTION = decode("");
      BODY = decode("");
      HEADER = decode("");
      TITLE = decode("");
   }

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int pos = 0;

      while (pos < chars.length) {
         int key;
         switch(pos % 5) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 19;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 54;
            break;
         default:
            key = 10;
            break;
         }

         // XOR undoes itself, and the key cycles by position mod 5; position 7, for example, uses
         // key 91.
         chars[pos] = (char)(chars[pos] ^ key);
         pos++;
      }

      // `intern` returns the canonical instance, so equal results share one `String` object.
      return new String(chars).intern();
   }
}
