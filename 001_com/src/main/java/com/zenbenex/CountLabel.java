/*
 * A JLabel that shows a count followed by a singular or plural noun; setCount rewrites the text on
 * each call. The constructor also sets client properties. In BuildFlags mode 0 it stores the given
 * property under Telemetry.startMarker, then returns early unless Platform.isWindows() reports
 * true. On that platform, or in any other mode, it also stores a key/value pair taken from a
 * two-entry string table.
 */
package com.zenbenex;

import javax.swing.JLabel;

class CountLabel extends JLabel {
   private String singular;
   private String plural;
   private final static String[] strings;

   public CountLabel(int count, String singular, String plural, String property) {
      this.singular = singular;
      this.plural = plural;
      this.setCount(count);
      if(BuildFlags.mode == 0) {
         this.putClientProperty(Telemetry.startMarker, property);
         if(!Platform.isWindows()) {
            return;
         }
      }

      // strings[0] is used as the key and strings[1] as the value.
      this.putClientProperty(strings[0], strings[1]);
   }

   public void setCount(int count) {
      // Only exactly 1 takes the singular. With "file"/"files", a count of 1 gives "1 file", and 0
      // or 2 gives "0 files" or "2 files".
      super.setText((count == 1?count + " " + this.singular:count + " " + this.plural));
   }

   // decodes the string table
   static {
      // Filled in two passes, slot 0 first and then slot 1, after which strings is assigned.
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
         // A one-char input goes through the XOR pass first. Other lengths reach the end check at
         // once.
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
                  // The key is picked only by pos modulo 5.
                  switch (pos % 5) {
                     case 0:
                        key = 94;
                        break;
                     case 1:
                        key = 113;
                        break;
                     case 2:
                        key = 79;
                        break;
                     case 3:
                        key = 95;
                        break;
                     default:
                        key = 52;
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
            // When pos has reached the length, the interned text goes into the current slot, and
            // the state decides whether another entry follows.
            if ((limit = limit) <= pos) {
               String value = new String(buffer).intern();
               int at = limit;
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
