/*
 * MessageDialog listener that runs once when the dialog closes. If the dialog's index is 2, it
 * applies the owner's pending changes to its panel, and it always clears those changes with null.
 */
package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

class WindowCloseHandler2 extends WindowAdapter {
   final MessageDialog window;
   final ParentView owner;

   WindowCloseHandler2(ParentView owner, MessageDialog window) {
      this.owner = owner;
      this.window = window;
   }

   @Override
   public void windowClosing(WindowEvent evt) {
      // Closing and closed events share one handler. Removing the listener first keeps the later
      // closed event from applying the changes twice.
      this.windowClosed(evt);
   }

   @Override
   public void windowClosed(WindowEvent evt) {
      this.window.removeWindowListener(this);
      WindowCloseHandler2 handler = this;
      if (BuildFlags.mode == 0) {
         if (handler.window.getIndex() == 2) {
            OptionsPanel5.apply(this.owner.panel, ParentView.getChanges(this.owner));
         }

         handler = this;
      }

      ParentView.setChanges(handler.owner, (List)null);
   }
}
