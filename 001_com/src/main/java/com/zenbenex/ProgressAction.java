/*
 * A background window action whose title is built in the static block. Triggering it schedules
 * RefreshTask3 with this action on the GUI thread. Its background work calls update on whatever
 * Controller.getTarget returns for the owner.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.ActionEvent;

/**
 * Formats the preview again, as its refresh does ({@link InvokeTask}), with the progress dialog over it while the work
 * goes on.
 */
class ProgressAction extends BackgroundWindowAction {
   final Controller owner;
   private final static String title;

   // decodes the string constant
   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int pos = 0;
      int limit = length;
      char[] buffer = chars;
      int phase;
      // A one-char input takes the XOR pass first. Other lengths go to the end check.
      if (length == 1) {
         phase = 0;
      } else {
         phase = 1;
      }
      while (true) {
         if (phase == 0) {
            char[] work = buffer;
            int at = pos;
            while (true) {
               char ch = work[at];
               int key;
               // The key is picked by pos modulo 5.
               switch (pos % 5) {
                  case 0:
                     key = 60;
                     break;
                  case 1:
                     key = 34;
                     break;
                  case 2:
                     key = 9;
                     break;
                  case 3:
                     key = 76;
                     break;
                  default:
                     key = 31;
                     break;
               }
               work[at] = (char) (ch ^ key);
               pos++;
               if ((limit = limit) != 0) {
                  break;
               }
               work = buffer;
               at = limit;
            }
            phase = 1;
            continue;
         }
         // When pos has reached the length, the buffer becomes the interned title.
         if ((limit = limit) <= pos) {
            String value = new String(buffer).intern();
            int at = limit;
            title = value;
            break;
         }
         phase = 0;
      }
   }

   public ProgressAction(Controller controller) {
      // title is already set here, because the static block runs before any constructor.
      super(title, true);
      owner = controller;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Hands the work to RefreshTask3 through invokeLater instead of doing it inside this event
      // call.
      GuiThreads.invokeLater(new RefreshTask3(this));
   }

   @Override
   protected Object doInBackground(Window window) throws Exception {
      Controller.getTarget(owner).update();
      // No result is passed on.
      return null;
   }
}
