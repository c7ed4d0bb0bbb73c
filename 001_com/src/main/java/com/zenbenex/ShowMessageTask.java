/*
 * A Runnable that puts the text and icon into the panel's notice, shows it, and starts a one-shot
 * Swing Timer that fires ConfirmActionListener after the given number of seconds.
 */
package com.zenbenex;

import javax.swing.Icon;
import javax.swing.Timer;

class ShowMessageTask implements Runnable {
   final String text;
   final Icon icon;
   final int seconds;
   final ExportPanel owner;

   ShowMessageTask(ExportPanel panel, String text, Icon icon, int seconds) {
      owner = panel;
      this.text = text;
      this.icon = icon;
      this.seconds = seconds;
   }

   @Override
   public void run() {
      ExportPanel.getNotice(owner).setText(text);
      ExportPanel.getNotice(owner).setIcon(icon);
      ExportPanel.getNotice(owner).setVisible(true);
      // The delay is in milliseconds, so 3 seconds gives 3000.
      Timer timer = new Timer(seconds * 1000, new ConfirmActionListener(this));
      timer.setRepeats(false);
      timer.start();
   }
}
