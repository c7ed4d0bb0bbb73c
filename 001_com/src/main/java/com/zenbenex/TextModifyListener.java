/*
 * On each text change in the owner dialog's field, compares the text with a baseline and reports
 * the result through owner.setError under a fixed label, then calls owner.saveNew.
 */
package com.zenbenex;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener implements ModifyListener {
   final AbstractTextInputDialog owner;
   String initialText;
   
   TextModifyListener(AbstractTextInputDialog owner) {
      this.owner = owner;
      // The baseline is whatever the field holds when the listener is built, so the field's
      // starting text must be set first. It is never refreshed afterwards.
      this.initialText = owner.textField.getText();
   }
   
   @Override
   public void modifyText(ModifyEvent e) {
      // With guardFlag 0, the flag is true when the text differs: baseline "abc" and field "abd"
      // give true. Any other guardFlag inverts it.
      owner.setError(label, AbstractTextInputDialog.guardFlag == 0 ? !owner.textField.getText().equals(initialText) : owner.textField.getText().equals(initialText));
      // Runs on every modification, whatever the flag passed above.
      owner.saveNew();
   }

   /**
    * Decoded once at class load.
    */
   private static final String label = decode("");

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
         case 0:
            key = 73;
            break;
         case 1:
            key = 112;
            break;
         case 2:
            key = 40;
            break;
         case 3:
            key = 56;
            break;
         default:
            key = 7;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
