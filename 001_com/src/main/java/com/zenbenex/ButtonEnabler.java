/*
 * Runnable that sets the context's cancel button from the text field: with Flags.active set, a
 * blank field enables the button; otherwise a non-blank field enables it.
 */
package com.zenbenex;

import javax.swing.JButton;

class ButtonEnabler implements Runnable {
   final TextChangeListener context;

   ButtonEnabler(TextChangeListener context) {
      this.context = context;
   }

   @Override
   public void run() {
      JButton button = this.context.context.getCancelButton();
      boolean enabled = StringUtil.isBlank((CharSequence)this.context.textField.getText());
      if (!Flags.active) {
         enabled = !enabled;
      }

      button.setEnabled(enabled);
   }
}
