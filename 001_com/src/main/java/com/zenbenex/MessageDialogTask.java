/*
 * A background window task that builds a message dialog for an EditableTableRow and then shows it.
 * doInBackground looks up a title and a message in the AbstractEditorPanel bundle, using keys from
 * a three-entry string table. It passes them to Owner.createDialog together with the row's x, the
 * window and the remaining table entry. onResult receives that dialog, makes it visible and
 * disposes it.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JDialog;

class MessageDialogTask extends BackgroundWindowAction {
   final EditableTableRow owner;
   private final static String[] strings;

   MessageDialogTask(EditableTableRow row) {
      super();
      owner = row;
   }

   @Override
   protected Object doInBackground(Window window) throws Exception {
      String titleText = LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]);
      String messageText = LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[2]);
      // Both nulls are passed as they stand. The dialog leaves here as an Object and is cast back
      // in onResult.
      return Owner.createDialog(owner.x, window, titleText, messageText, null, null, strings[0]);
   }

   @Override
   protected void onResult(Object result, Window window) {
      // Whatever createDialog returns must be a JDialog, or this cast throws ClassCastException.
      JDialog dialog = (JDialog)result;
      dialog.setVisible(true);
      // Disposing right after setVisible releases the window's native resources, so the dialog is
      // not reused.
      dialog.dispose();
   }

   // decodes the string table
   static {
      // Three entries are filled in order: slot 0 at state -1, slot 1 at state 0 and slot 2 at
      // state 1. Only after the last one is strings assigned.
      String[] decoded = new String[3];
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
         // A one-char input takes the XOR pass first. Any other length goes to the end check.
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
                  // The key is chosen by pos modulo 5.
                  switch (pos % 5) {
                     case 0:
                        key = 111;
                        break;
                     case 1:
                        key = 7;
                        break;
                     case 2:
                        key = 21;
                        break;
                     case 3:
                        key = 95;
                        break;
                     default:
                        key = 88;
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
               // Each state stores one entry and sets the slot and state for the next pass. State
               // 1 stores the last entry and ends the loop.
               switch (state) {
                  case 0:
                     output[slot] = value;
                     output = decoded;
                     slot = 2;
                     encoded = "";
                     nextState = 1;
                     continue outer;
                  case 1:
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
