package com.zenbenex;

import java.awt.event.WindowEvent;

class WindowFocusTask implements Runnable {
  final WindowEvent e;
  final WindowStateSaver saver;
  
  WindowFocusTask(WindowStateSaver saver, WindowEvent e) {
    this.saver = saver;
    this.e = e;
  }
  
  @Override
  public void run() {
    e.getWindow().toFront(); 
    WindowStateSaver.getOwner(saver).getContent().getFocusComponent().requestFocusInWindow();
  }
}
