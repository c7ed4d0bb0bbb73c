package com.zenbenex;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;

public class MessageDialog extends JDialog {
   public static final int LEVEL_INFO = 1;
   public static final int LEVEL_WARNING = 2;
   public static final int LEVEL_NONE = -1;
   protected int index;
   protected int selected = -1;
   protected JLabel messageLabel;
   protected JLabel statusLabel = new JLabel(" ");
   private JButton okButton;
   private JButton cancelButton;
   private static final String[] texts;

   static {
      texts = new String[] {decode(""), decode(""), decode("")};
   }

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int pos = 0;

      do {
         int key;
         switch(pos % 5) {
         case 0:
            key = 123;
            break;
         case 1:
            key = 81;
            break;
         case 2:
            key = 81;
            break;
         case 3:
            key = 88;
            break;
         default:
            key = 59;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ key);
         pos++;
      } while(pos < chars.length);

      return new String(chars).intern();
   }

   protected MessageDialog(Frame owner) {
      super(owner);
      this.statusLabel.setFont(this.statusLabel.getFont().deriveFont(1));
   }

   protected MessageDialog(Dialog owner) {
      super(owner);
      this.statusLabel.setFont(this.statusLabel.getFont().deriveFont(1));
   }

   public int getIndex() {
      return this.selected;
   }

   public void initWindow(ComponentBinding binding, boolean disableCancel) {
      boolean flag = Flags.enabled;
      boolean disable = disableCancel;
      if (!flag) {
         if (disable) {
            disable = this.cancelButton.isEnabled();
         }
      }

      if (disable) {
         this.cancelButton.setEnabled(false);
      }

      this.addWindowListener(new WindowCloseHandler3(this, binding));
   }

   public void clear() {
      this.showMessage((String)null, (Icon)null);
   }

   public void setCancelText(String text) {
      JButton button = this.cancelButton;
      if (!Flags.enabled) {
         if (button == null) {
            return;
         }

         button = this.cancelButton;
      }

      button.setText(StringUtil.replace(text, "", ""));
   }

   public void setMessage(String text) {
      boolean flag = Flags.enabled;
      JLabel label = this.messageLabel;
      if (!flag) {
         if (label == null) {
            return;
         }

         label = this.messageLabel;
      }

      label.setText(GraphicsUtil.formatText(text));
      if (!flag && this.index <= -1) {
         return;
      }

      GraphicsUtil.applyLayout(this.messageLabel, this.index);
   }

   public void setOkText(String text) {
      JButton button = this.okButton;
      if (!Flags.enabled) {
         if (button == null) {
            return;
         }

         button = this.okButton;
      }

      button.setText(StringUtil.replace(text, "", ""));
   }

   public void showInfo(String text) {
      this.showMessage(text, ImageCache.loadIcon(texts[2]));
   }

   public void showError(String text) {
      this.showMessage(text, ImageCache.loadIcon(texts[0]));
   }

   public void showWarning(String text) {
      this.showMessage(text, ImageCache.loadIcon(texts[1]));
   }

   JButton getOkButton() {
      return this.okButton;
   }

   JButton getCancelButton() {
      return this.cancelButton;
   }

   void setOkButton(JButton button) {
      this.okButton = button;
   }

   void setCancelButton(JButton button) {
      this.cancelButton = button;
   }

   private void showMessage(String text, Icon icon) {
      this.statusLabel.setText(text);
      this.statusLabel.setIcon(icon);
      if (text != null) {
         Timer timer = new Timer(6000, null);
         timer.addActionListener(new TimerStopListener(this, text, timer));
         timer.setRepeats(false);
         timer.start();
      }
   }
}
