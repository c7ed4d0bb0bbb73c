/*
 * A Swing action that sets the shared one-element flag array to true and then disposes the dialog
 * that DialogFactory finds for the event.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {
   final boolean[] closed;
   final ReportContext owner;

   CloseDialogAction(ReportContext context, String name, boolean[] closedFlag) {
      super(name);
      owner = context;
      closed = closedFlag;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      closed[0] = true;
      DialogFactory.getDialog(event).dispose();
   }
}
