package com.zenbenex;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.core.ButtonBarBase;
import app.core.ButtonLayout;
import app.core.CellConstraint;
import java.awt.Dialog;
import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.Timer;

/**
 * A dialog showing an icon, a heading, a body text with optional detail and a
 * secondary text, all centered one below the other.
 */
public class MessageDialog extends JDialog {

  private JLabel secondaryLabel;
  private JLabel iconLabel;
  private JLabel headingLabel;
  private JLabel bodyLabel;

  private String detail;
  private String text;

  /**
   * Constructs a new MessageDialog with the given parent frame, heading and
   * body text. Missing texts are replaced by defaults.
   */
  public MessageDialog(final JFrame parent, final String heading, final String body) {
    super(parent);

    setResizable(false);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    text = body;

    final Font smallFont = new Font(FONT_NAME, Font.PLAIN, 10);

    iconLabel = new JLabel("", SwingConstants.CENTER);

    headingLabel = new JLabel(heading != null ? heading : DEFAULT_HEADING, SwingConstants.CENTER);
    headingLabel.setFont(new Font(FONT_NAME, Font.BOLD, 13));

    bodyLabel = new JLabel(body != null ? body : DEFAULT_BODY, SwingConstants.CENTER);
    bodyLabel.setFont(smallFont);

    secondaryLabel = new JLabel("", SwingConstants.CENTER);
    secondaryLabel.setFont(smallFont);

    final CellConstraint constraint = new CellConstraint();

    final ButtonLayout buttonSettings = new ButtonLayout(LAYOUT_COLUMNS, LAYOUT_ROWS);

    final ButtonBarBase bb = new ButtonBarBase((JComponent)getContentPane(), buttonSettings);

    bb.initialize();
    bb.add(iconLabel, constraint.cell(1, 2));
    bb.add(headingLabel, constraint.cell(1, 4));
    bb.add(bodyLabel, constraint.cell(1, 6));
    bb.add(secondaryLabel, constraint.cell(1, 8));

    layoutDialog();
  }

  /**
   * Sets a new dialog icon, which will be displayed on the top of the dialog
   * box, above the various text labels. A null icon hides the icon label.
   */
  public void setDialogIcon(final Icon icon) {
    iconLabel.setIcon(icon);
    iconLabel.setVisible(icon != null);
    layoutDialog();
  }

  /**
   * Sets the heading of this dialog. This will be displayed on the top of the
   * dialog box, under the icon and above the body text.
   */
  public void setHeading(final String heading) {
    String h = heading;

    if (TextState.flag == 0) {
      h = h != null ? heading : DEFAULT_HEADING;
    }

    headingLabel.setText(h);
  }

  /**
   * Sets the body text of this message dialog. The body text is displayed
   * beneath the heading within the center of the dialog.
   */
  public void setBodyText(final String newText) {
    text = newText;
    refreshBody();
  }

  /**
   * Sets detail text that is appended to the body text.
   */
  public void setDetail(final String s) {
    detail = s;
    refreshBody();
  }

  /**
   * Sets the secondary text of this message dialog. This text is displayed
   * below the body text and its detail, with a fixed width.
   */
  public void setSecondaryText(final String message) {
    String m = message;

    if (TextState.flag == 0) {
      m = m != null ? message : " ";
    }

    secondaryLabel.setText(m);

    GraphicsUtil.fixWidth(secondaryLabel, 275);

    layoutDialog();
  }

  /**
   * Fills the bodyLabel JLabel with plain text and any optional detail that
   * was specified.
   */
  private void refreshBody() {
    final boolean compactEnabled = TextState.flag != 0;

    StringBuffer temp = new StringBuffer();

    if (!compactEnabled) {
      if (text == null) {
        temp.append(DEFAULT_BODY);
      }
      else {
        temp.append(text);
      }
    }

    if (compactEnabled) {
      temp.append(DEFAULT_BODY);
    }
    if (!compactEnabled) {
      if (detail != null) {
        temp.append(DETAIL_PREFIX).append(detail).append("");
      }
    }

    bodyLabel.setText(temp.toString());
  }

  /**
   * Packs the dialog, fixes its width to 300 pixels and centers it on the
   * screen. Invoked whenever the contents change in size.
   */
  private void layoutDialog() {
    pack();
    setSize(300, getHeight());
    setLocationRelativeTo(null);
  }

  private static final String LAYOUT_ROWS;
  private static final String FONT_NAME;
  private static final String DEFAULT_HEADING;
  private static final String DEFAULT_BODY;
  private static final String LAYOUT_COLUMNS;
  private static final String DETAIL_PREFIX;
  static {
    final String[] encoded = {"", "", "", "", "", ""};
    final String[] result = new String[encoded.length];

    for (int index = 0; index < encoded.length; index++) {
      final char[] charArray = encoded[index].toCharArray();
      int currentCount = 0;

      // each character is xor-ed with a key repeating every five characters
      while (currentCount < charArray.length) {
        int key;
        switch (currentCount % 5) {
          case 0:
            key = 55;
            break;
          case 1:
            key = 29;
            break;
          case 2:
            key = 34;
            break;
          case 3:
            key = 51;
            break;
          default:
            key = 66;
            break;
        }
        charArray[currentCount] = (char)(charArray[currentCount] ^ key);
        currentCount++;
      }

      result[index] = new String(charArray).intern();
    }
    LAYOUT_ROWS = result[0];
    FONT_NAME = result[1];
    DEFAULT_HEADING = result[2];
    DEFAULT_BODY = result[3];
    LAYOUT_COLUMNS = result[4];
    DETAIL_PREFIX = result[5];
  }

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

      while (pos < chars.length) {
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
      }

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
