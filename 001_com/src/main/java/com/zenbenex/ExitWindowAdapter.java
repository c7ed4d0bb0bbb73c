package com.zenbenex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exits the program upon window close.
 */
final class ExitWindowAdapter extends WindowAdapter {
   /** {@inheritDoc} */
   @Override
   public void windowClosing(WindowEvent evt) {
      System.exit(0);
   }
}
