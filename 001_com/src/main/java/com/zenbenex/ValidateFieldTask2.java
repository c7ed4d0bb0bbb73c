/*
 * A background task for a RegexSearchDialog that runs searchText on the field's text and the
 * component's text. When the search returns false, or Flags.bypass is set, it moves focus to the
 * component.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

final class ValidateFieldTask2 extends BackgroundWindowAction {
   final JTextField field;
   final JTextComponent component;

   ValidateFieldTask2(String name, boolean flag, JTextField field, JTextComponent component) {
      super(name, flag);
      this.field = field;
      this.component = component;
   }

   @Override
   protected Object doInBackground(Window window) throws Exception {
      // The window must be a RegexSearchDialog, or this throws ClassCastException.
      RegexSearchDialog dialog = (RegexSearchDialog)window;
      Thread.sleep(55L);
      // A non-null result means focus: Flags.bypass gives the dialog itself, a false search gives
      // a new Object, and a true search gives null.
      return Flags.bypass?dialog:dialog.searchText(field.getText(), component.getText())?null:new Object();
   }

   @Override
   protected void onResult(Object result, Window window) {
      if(result != null) {
         component.requestFocusInWindow();
      }

   }
}
