/*
 * Brings the event's window to the front, then asks the focus component of the handler owner's
 * model for focus within that window.
 */
package com.zenbenex;

import java.awt.event.WindowEvent;

class WindowFocusTask implements Runnable {
  final WindowEvent e;
  final WindowStateHandler saver;
  
  WindowFocusTask(WindowStateHandler saver, WindowEvent e) {
    this.saver = saver;
    this.e = e;
  }
  
  @Override
  public void run() {
    e.getWindow().toFront(); 
    WindowStateHandler.getOwner(saver).getModel().getFocusComponent().requestFocusInWindow();
  }
}
