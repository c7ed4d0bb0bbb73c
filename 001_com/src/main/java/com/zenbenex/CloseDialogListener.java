/*
 * Closes its dialog on any action. It stores result 2 and a null selection before dispose, so both
 * are set once the window closes.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener
  implements java.awt.event.ActionListener
{

  final DialogFrame dialog;

  CloseDialogListener(final DialogFrame dialogFrame)
  {
    dialog = dialogFrame;
  }
  @Override
  public void actionPerformed(ActionEvent ev)
  {
    dialog.result = 2;
    dialog.selection = null;
    dialog.dispose();
  }

}
