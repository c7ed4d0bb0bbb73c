/*
 * Tree node that reloads on each update and takes each DiagnosticRecord's text from its origin.
 * When ViewState.enabled is false, every non-null origin is shown as one fixed label instead.
 */
package com.zenbenex;

class NodeTitleProvider extends TreeNodeBase {
   NodeTitleProvider(Owner2 source) {
      this.source = source;
   }

   @Override
   protected void onUpdate() {
      // Updates are handled only by delegating to reload.
      this.reload();
   }

   @Override
   protected String getItemText(DiagnosticRecord item) {
      String s = item.getOrigin();
      // When enabled, the origin is returned as is, null included. Otherwise null stays null and
      // any other value becomes label.
      if (!ViewState.enabled) {
         if (s == null) return null;
         s = label;
      }
      return s;
   }
   
   final Owner2 source;

   /**
    * Decoded once at class load and shared by every instance.
    */
   private static final String label = decode("");

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 32;
            break;
         case 1:
            key = 84;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 116;
            break;
         default:
            key = 119;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

}
