/*
 * A window listener that, while its window is open, installs a custom popup factory and registers
 * an event-bus session, and that restores the saved UIManager defaults and look and feel when the
 * window closes. windowOpened and windowClosed share the previous popup factory and the session
 * handle, so opening must come before closing for the restore steps to have anything to put back.
 * windowClosing forwards to windowClosed, which first removes the listener so later window events
 * no longer reach it. With restoreLookAndFeel set, opening installs nothing and closing only
 * restores the saved defaults.
 */
package com.zenbenex;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Map;

import javax.swing.LookAndFeel;
import javax.swing.PopupFactory;
import javax.swing.UIManager;

import app.core.Session;

public class LookAndFeelRestorer extends WindowAdapter {
   /**
    * Session registered when the window opens and unregistered when it closes.
    */
   private Session handle;
   /**
    * UIManager keys and values written back on close. The entry under strings[0] holds the
    * LookAndFeel to reinstate; it is put into UIManager along with the rest and then removed from
    * the map.
    */
   private Map savedDefaults;
   /**
    * The shared factory that was in place before installPopupFactory ran; it is put back and
    * cleared on close.
    */
   private PopupFactory previousPopupFactory;
   private Window window;
   private final boolean restoreLookAndFeel;
   private static final String[] strings;

   // Decodes the class's string table.
   static {
      String[] decoded = new String[3];
      String[] target = decoded;
      // Slots fill in order 0, 1, 2: the default case runs first, then cases 0 and 1, and the last
      // case publishes the array to strings.
      int slot = 0;
      String encoded = "";
      int next = -1;
      outer: while (true) {
         int current = next;
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int end = length;
         char[] buffer = chars;
         int state;
         if (length == 1) {
            state = 0;
         } else {
            state = 1;
         }
         while (true) {
            if (state == 0) {
               char[] work = buffer;
               int index = pos;
               while (true) {
                  char ch = work[index];
                  int key;
                  switch (pos % 5) {
                     case 0:
                        key = 38;
                        break;
                     case 1:
                        key = 49;
                        break;
                     case 2:
                        key = 114;
                        break;
                     case 3:
                        key = 59;
                        break;
                     default:
                        key = 16;
                        break;
                  }
                  work[index] = (char) (ch ^ key);
                  pos++;
                  if ((end = end) != 0) {
                     break;
                  }
                  work = buffer;
                  index = end;
               }
               state = 1;
               continue;
            }
            if ((end = end) <= pos) {
               String value = new String(buffer).intern();
               int index = end;
               switch (current) {
                  case 0:
                     target[slot] = value;
                     target = decoded;
                     slot = 2;
                     encoded = "";
                     next = 1;
                     continue outer;
                  case 1:
                     target[slot] = value;
                     strings = decoded;
                     break outer;
                  default:
                     target[slot] = value;
                     target = decoded;
                     slot = 1;
                     encoded = "";
                     next = 0;
                     continue outer;
               }
            }
            state = 0;
         }
      }
   }

   public LookAndFeelRestorer(Window window, Map savedDefaults, boolean restoreLookAndFeel) {
      this.window = window;
      this.savedDefaults = savedDefaults;
      this.restoreLookAndFeel = restoreLookAndFeel;
   }

   @Override
   public void windowClosed(WindowEvent event) {
      int flag = BuildFlags.mode;
      // Runs before any restore step, so the listener is gone even if a later step throws.
      this.window.removeWindowListener(this);
      if (flag == 0) {
         if (this.restoreLookAndFeel) {
            this.restoreLookAndFeelDefaults();
            if (flag == 0) {
               return;
            }
         }

         // Clears the system property named by strings[1] before the popup factory is restored.
         System.getProperties().remove(strings[1]);
         this.restorePopupFactory();
         this.releaseHandle();
      }

      this.restoreLookAndFeelDefaults();
      // Runs after the defaults are restored on each path that reaches this line.
      Telemetry.reset();
   }

   @Override
   public void windowClosing(WindowEvent event) {
      // Closing and closed run the same steps; after the first of them, the listener is removed.
      this.windowClosed(event);
   }

   @Override
   public void windowOpened(WindowEvent event) {
      if (BuildFlags.mode == 0) {
         if (this.restoreLookAndFeel) {
            return;
         }

         this.installPopupFactory();
      }

      this.installHandle();
   }

   private void installHandle() {
      // The session is created from EventBus.sessions under a name from strings[2] and kept for
      // releaseHandle.
      this.handle = this.acquireHandle();
      EventBus.register(this.handle);
   }

   private void releaseHandle() {
      EventBus.unregister(this.handle);
   }

   private Session acquireHandle() {
      return EventBus.sessions.create(strings[2]);
   }

   private void installPopupFactory() {
      // The current shared factory is saved before it is replaced, so restorePopupFactory can put
      // it back; the new factory is given this listener.
      this.previousPopupFactory = PopupFactory.getSharedInstance();
      PopupFactory.setSharedInstance(new CustomPopupFactory2(this));
   }

   private void restorePopupFactory() {
      PopupFactory.setSharedInstance(this.previousPopupFactory);
      // Clearing the field drops the reference to the old factory once it is back in place.
      this.previousPopupFactory = null;
   }

   private void restoreLookAndFeelDefaults() {
      int flag = BuildFlags.mode;
      Iterator iterator = this.savedDefaults.entrySet().iterator();

      while(true) {
         // In mode 0, each saved entry is written into UIManager before the look and feel is
         // handled.
         if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            try {
               UIManager.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
               throw e;
            }

            if (flag == 0) {
               continue;
            }
         }

         LookAndFeel lookAndFeel;
         try {
            // Removing the entry means a second call finds none and, in mode 0, returns without
            // touching the look and feel.
            lookAndFeel = (LookAndFeel)this.savedDefaults.remove(strings[0]);
            if (flag == 0) {
               if (lookAndFeel == null) {
                  return;
               }
            }
         } catch (Exception e) {
            throw e;
         }

         try {
            // Any exception from setLookAndFeel is swallowed, and the method returns either way.
            UIManager.setLookAndFeel(lookAndFeel);
            return;
         } catch (Exception e) {
            return;
         }
      }
   }
}
