/*
 * Builds a HistoryFileChooser for a SliderPanel in the background, then shows it and copies the
 * chosen file's absolute path into the panel's path field and tooltip. doInBackground creates and
 * configures the chooser, and onResult casts its argument back to HistoryFileChooser, matching
 * what doInBackground returns. Both methods take names and bundle keys from the static strings
 * array, which is filled once when the class loads.
 */
package com.zenbenex;

import java.awt.Window;
import java.io.File;

class FileChooserAction extends BackgroundWindowAction {
   final SliderPanel owner;
   /**
    * Holds four entries: one is the chooser's name, two are keys into AbstractEditorPanel's
    * bundle, and one is passed straight to createChooser.
    */
   private static final String[] strings;

   // Decodes the class's string table.
   static {
      String[] decoded = new String[4];
      String[] target = decoded;
      // The array index that the next value is written to; each pass of the outer loop moves it on
      // by one.
      int slot = 0;
      String encoded = "";
      int next = -1;
      // Each pass stores one value at target[slot] and sets up the next slot. The default case
      // runs first (next is -1) and fills slot 0; cases 0, 1 and 2 then fill slots 1, 2 and 3 in
      // turn.
      outer: while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }
         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int index = pos;
               while (true) {
                  char ch = work[index];
                  int key;
                  // The key for a character depends on its position modulo 5, so the same
                  // character maps differently at different positions.
                  switch (pos % 5) {
                     case 0:
                        key = 65;
                        break;
                     case 1:
                        key = 58;
                        break;
                     case 2:
                        key = 64;
                        break;
                     case 3:
                        key = 110;
                        break;
                     default:
                        key = 72;
                        break;
                  }
                  work[index] = (char) (ch ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }
                  work = buffer;
                  index = end;
               }
               state = 1;
               continue;
            }
            if ((end = end) <= pos) {
               // Interning makes equal strings share one instance.
               String value = new String(buffer).intern();
               int index = end;
               switch (current) {
                  case 0:
                     target[slot] = value;
                     target = decoded;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[slot] = value;
                     target = decoded;
                     slot = 3;
                     encoded = "";
                     next = 2;
                     continue outer;
                  case 2:
                     target[slot] = value;
                     // The array becomes visible through strings only after its last slot is
                     // filled.
                     strings = decoded;
                     break outer;
                  default:
                     target[slot] = value;
                     target = decoded;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }
            state = 0;
         }
      }
   }

   FileChooserAction(SliderPanel owner) {
      this.owner = owner;
      this.setDelay(0);
   }

   @Override
   protected Object doInBackground(Window window) {
      // Builds the chooser from two localized texts looked up in AbstractEditorPanel's bundle, the
      // shared StringUtil file filter and one more table string.
      HistoryFileChooser chooser = DialogFactory.createChooser(window, LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[3]), LocaleBundles.getBundle(AbstractEditorPanel.BUNDLE).getString(strings[1]), StringUtil.fileFilter, strings[2]);
      chooser.setName(strings[0]);
      // Passes the panel's current selection to the chooser before it is shown.
      chooser.rememberSelection(SliderPanel.getSelection(this.owner));
      chooser.setFlags(4);
      return chooser;
   }

   @Override
   protected void onResult(Object result, Window window) {
      int flag = BuildFlags.mode;
      HistoryFileChooser chooser = (HistoryFileChooser)result;
      // The selection is read only after this call returns.
      chooser.setVisible(true);
      if (flag == 0) {
         // With mode 0, any index other than 1 ends the method without reading a selection.
         if (chooser.getIndex() != 1) {
            return;
         }
      }

      String path = (String)chooser.getSelectedItem();
      if (flag == 0) {
         // A null selection disposes the chooser and returns.
         if (path == null) {
            chooser.dispose();
            return;
         }
      }

      // An empty path skips both field updates but still reaches dispose below.
      if (path.length() > 0) {
         File file = new File(path);
         if (flag == 0) {
            // A file that FileIO.isValidFile rejects returns before the field is changed.
            if (!FileIO.isValidFile(file)) {
               return;
            }

            // A relative entry such as "a.txt" is resolved against the working directory before it
            // is stored.
            SliderPanel.getPathField(this.owner).setText(file.getAbsolutePath());
         }

         // The tooltip gets the same absolute path.
         SliderPanel.getPathField(this.owner).setToolTipText(file.getAbsolutePath());
      }

      chooser.dispose();
   }
}
