/*
 * Builds the application's Swing main frame and non-modal dialogs, and loads an add-on jar. Both
 * window factories first call applyUiTweaks, which may change the look and feel, fonts and other
 * UIManager values, and return a map of the values it replaced. That map goes to a
 * LookAndFeelRestorer added as a window listener on the new window. initPlugin looks for a jar
 * first beside this code's location and then in the application base directory, and
 * loadExternalJar puts the jar on a child class loader handed to Telemetry. Every string constant
 * here comes from the tables the static initializer fills once, at class load.
 */
package com.zenbenex;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

abstract class BaseWindow extends JPanel {

   private static final String[] strings;
   private static final String[] fontKeys;
   private static final String bundleName;

   /**
    * Creates a non-modal dialog that is disposed on close, owned by parent when parent is a Frame
    * or Dialog. The restorer receives the inverse of systemChrome.
    */
   public static JDialog createDialog(Window parent, String title, boolean systemChrome, GraphicsConfiguration gc) {
      // Despite its name, this holds the map of UIManager values that applyUiTweaks replaced.
      Map formattedTitle = applyUiTweaks();
      JDialog dialog = createParentedDialog(parent, title, gc);
      dialog.setModal(false);
      dialog.setName(strings[0x10]);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.addWindowListener(new LookAndFeelRestorer(dialog, formattedTitle, !systemChrome));
      return dialog;
   }

   public static JFrame createMainFrame() {
      // The bundle pattern is filled with four arguments in order: the holder instance, its
      // entries, the runtime name and the runtime version.
      String title = MessageFormat.format(
         (LocaleBundles.getBundle(bundleName)).getString(strings[0x02]),
         InstanceHolder.getInstance(),
         InstanceHolder.getInstance().getEntries(),
         RuntimeInfo.getName(),
         RuntimeInfo.getVersion()
      );
      // The tweaks run before the frame is built, so components created afterwards read the
      // changed UIManager defaults.
      Map previousLooks = applyUiTweaks();
      JFrame frame = new JFrame(title);
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.setName(strings[0x01]);
      frame.addWindowListener(new LookAndFeelRestorer(frame, previousLooks, false));
      frame.setIconImage(ImageCache.loadIconFrom(strings[0x00], ResourceAnchor.class).getImage());
      // Packing sizes the frame to its content, and a null reference component centres it on
      // screen.
      frame.pack();
      frame.setLocationRelativeTo(null);
      return frame;
   }

   /**
    * Swapping the content pane does not resize the frame, so it is packed and centred again.
    */
   protected static void setFramePanel(JFrame frame, JPanel panel) {
      frame.setContentPane(panel);
      frame.pack();
      frame.setLocationRelativeTo(null);
   }

   protected static void setDialogPanel(JDialog dialog, JPanel panel) {
      dialog.setContentPane(panel);
      dialog.pack();
      dialog.setLocationRelativeTo(null);
   }

   /**
    * The first candidate is a jar beside the code source, named by the prefix string, the holder
    * instance and the suffix string. When BuildFlags.mode is not 0, the code source itself is
    * tried instead. If the candidate is missing, fails to load or anything throws, the same file
    * name is tried in the application base directory.
    */
   protected void initPlugin() {
      try {
         File codeSource = FileIO.getLocation(ResourceAnchor.class);
         File externalJar = codeSource;
         boolean located = true;
         if (BuildFlags.mode == 0) {
            located = externalJar.exists();
            if (located) {
               externalJar = new File(
                  codeSource.getParentFile(),
                  strings[0x12] + InstanceHolder.getInstance() + strings[0x11]
               );
            }
         }

         // Returns only on a successful load; a false result falls through to the base-directory
         // attempt.
         if (located && loadExternalJar(externalJar)) {
            return;
         }
      } catch (Exception e) {
         // fall back to the application directory
      }

      loadExternalJar(
         new File(App.getInstance().getBaseDirectory(), strings[0x12] + InstanceHolder.getInstance() + strings[0x11])
      );
   }

   /**
    * A Frame parent gives a frame-owned dialog and a Dialog parent a dialog-owned one. Any other
    * parent, including null (instanceof is false for null), gives a dialog with no owner.
    */
   private static JDialog createParentedDialog(Window parent, String title, GraphicsConfiguration gc) {
      boolean parentIsFrame = parent instanceof Frame;
      if (BuildFlags.mode == 0) {
         if (parentIsFrame) {
            return new JDialog((Frame)parent, title, false, gc);
         }

         parentIsFrame = parent instanceof Dialog;
      }

      return parentIsFrame
            ? new JDialog((Dialog)parent, title, false, gc)
            : new JDialog((Frame)null, title, false, gc);
   }

   /**
    * On Windows the listed fonts are capped at 11 points and the saved values are returned.
    * Elsewhere, a non-BSD platform gets Collections.EMPTY_MAP with nothing changed, and so does
    * BSD on ARM. BSD on other hardware gets the result of GraphicsUtil.adjustDefaults.
    */
   private static Map applyUiTweaks() {
      int mode = BuildFlags.mode;
      Map previousValues = Collections.EMPTY_MAP;
      boolean needsScaling = Platform.isWindows();
      if (mode == 0) {
         if (needsScaling) {
            previousValues = scaleFonts(fontKeys, 11);
            if (mode == 0) {
               return previousValues;
            }
         }

         needsScaling = Platform.isBsd();
      }

      if (mode == 0) {
         if (!needsScaling) {
            return previousValues;
         }

         needsScaling = Platform.isArm();
      }

      if (!needsScaling) {
         previousValues = GraphicsUtil.adjustDefaults();
      }

      return previousValues;
   }

   /**
    * The current look and feel is saved before a different one is set by class name; a failure to
    * set it is ignored. Only fonts larger than maxSize are saved and replaced, keeping their
    * style. For example, with maxSize 11 a 13-point font becomes 11 points, while a 10-point font
    * is left alone and not recorded.
    */
   private static Map scaleFonts(String[] fontKeys, int maxSize) {
      Map previousValues = new HashMap();
      previousValues.put(strings[0x08], UIManager.getLookAndFeel());

      try {
         UIManager.setLookAndFeel(strings[0x04]);
      } catch (Exception e) {
      }

      for (int i = 0; i < fontKeys.length; i++) {
         Font currentFont = UIManager.getFont(fontKeys[i]);
         if (BuildFlags.mode == 0) {
            if (currentFont.getSize() > maxSize) {
               previousValues.put(fontKeys[i], currentFont);
               UIManager.put(fontKeys[i], currentFont.deriveFont(currentFont.getStyle(), (float)maxSize));
            }

            if (BuildFlags.mode == 0) {
               continue;
            }
         }
         break;
      }

      // These values are saved before they are overwritten below, so the returned map holds the
      // originals.
      previousValues.put(strings[0x07], UIManager.get(strings[0x07]));
      previousValues.put(strings[0x06], UIManager.get(strings[0x06]));
      if (BuildFlags.mode != 0) {
         return previousValues;
      } else {
         previousValues.put(strings[0x03], UIManager.get(strings[0x03]));
         UIManager.put(strings[0x07], strings[0x05]);
         UIManager.put(strings[0x06], 5);
         // The third setting is changed only when EnvironmentChecks.isSenaryFlag is true, although
         // its old value is always saved.
         if (EnvironmentChecks.isSenaryFlag()) {
            UIManager.put(strings[0x03], 8);
         }

         return previousValues;
      }
   }

   /**
    * Returns false when the file is missing or loading throws. Catching Throwable also covers
    * linkage errors from a damaged jar, which are logged rather than passed on. The loader's
    * parent is this class's loader, so the jar's classes resolve shared types by normal parent
    * delegation.
    */
   private boolean loadExternalJar(File jarFile) {
      boolean targetExists = jarFile.exists();
      if (BuildFlags.mode != 0) {
         return targetExists;
      } else {
         if (targetExists) {
            try {
               Map classLoaderOptions = new HashMap();
               classLoaderOptions.put(strings[0x0E], strings[0x0D]);
               classLoaderOptions.put(strings[0x0C], strings[0x0B]);
               classLoaderOptions.put(strings[0x0A], strings[0x09]);
               URL[] runtimeUrls = new URL[]{jarFile.toURI().toURL()};
               URLClassLoader pluginClassLoader = new URLClassLoader(runtimeUrls, getClass().getClassLoader());
               Telemetry.init(pluginClassLoader, classLoaderOptions);
               Telemetry.trackComponent(this);
               return true;
            } catch (Throwable e) {
               EventBus.logger.log(strings[0x0F], e);
            }
         }

         return false;
      }
   }

   static {
      // Each pass of the loop transforms one key and stores the interned result. States -1 through
      // 17 fill the 19 slots of the first table. A fresh 8-slot array then receives states 18
      // through 25, and the loop stops after state 25 is stored.
      String[] temp = new String[0x13];
      String[] messages = null;
      String className = null;
      int temp_index = 0;
      int state = -1;
      String key = "";

      while (true) {
         char[] dcryptStr = key.toCharArray();
         int length = dcryptStr.length;
         int i = 0;

         // XOR each character with a five-value rolling key
         while (i < length) {
            int mask;
            // The masks for positions 0 to 4 (mod 5) are 50, 19, 123, 98 and 98, so a character at
            // index 7 uses 123.
            switch (i % 5) {
               case 0:
                  mask = 50;
                  break;
               case 1:
                  mask = 19;
                  break;
               case 2:
                  mask = 123;
                  break;
               case 3:
                  mask = 98;
                  break;
               default:
                  mask = 98;
            }

            dcryptStr[i] = (char)(dcryptStr[i] ^ mask);
            i++;
         }

         temp[temp_index] = new String(dcryptStr).intern();
         if (state == 25) {
            break;
         }

         if (state == 17) {
            // first table is complete; the font keys follow
            messages = temp;
            className = PanelClass.class.getName();
            temp = new String[8];
            temp_index = 0;
         } else {
            temp_index++;
         }

         state++;
         key = "";
      }

      // The static finals are assigned only after both tables are complete.
      strings = messages;
      bundleName = className;
      fontKeys = temp;
   }
}
