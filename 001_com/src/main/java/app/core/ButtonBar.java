/*
 * Builds a horizontal bar of components inside a JPanel laid out by a ButtonLayout. Each add
 * method first appends a position, gap or spacer spec to the layout, then adds the component, then
 * advances to the next column, so the specs and the components stay in step. Centered, trailing
 * and marked components are tagged with a client property under clientKey. Button arrays are added
 * with gaps between them, in an order set by the rightToLeft flag.
 */
package app.core;

import com.zenbenex.Flags;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ButtonBar extends ButtonBarBase {
   private static final StyledNode[] styles;
   private static final Measure measure;
   private static final Measure[] spacers;
   private static final String clientKey;
   /**
    * Starts from the global Settings2 value, but only affects addButtons and addTrailingButtons
    * calls made after it is set.
    */
   private boolean rightToLeft = Settings2.getInstance().isRightToLeft();
   private static final String textKey;

   public ButtonBar() {
      this(new JPanel());
      // The default panel is made transparent so the parent's background shows through; a
      // caller-supplied panel keeps its own opacity.
      this.getPanel().setOpaque(false);
   }

   public ButtonBar(JPanel panel) {
      // The layout is built from the static styles and spacers, so every bar shares the same spec
      // arrays.
      super(panel, new ButtonLayout(styles, spacers));
   }

   /**
    * The flag is set before any button is added, so every array added later keeps its given order.
    */
   public static ButtonBar createRightToLeft() {
      ButtonBar bar = new ButtonBar();
      bar.setRightToLeft(true);
      return bar;
   }

   /**
    * Leading components get no gap spec before them, unlike centered and trailing ones.
    */
   public void addLeading(JComponent component) {
      this.layout().append(Position.LEADING);
      this.add((Component) component);
      this.nextColumn();
   }

   public void addMarkedLeading(JComponent component) {
      component.putClientProperty(clientKey, Boolean.TRUE);
      this.addLeading(component);
   }

   public void finishRow() {
      this.appendRowEnd();
      this.nextColumn();
   }

   public void addCentered(JComponent component) {
      this.layout().append(Position.CENTER);
      // The column gap spec goes in before the component, so each centered component is preceded
      // by a gap.
      this.layout().append(this.columnGap());
      component.putClientProperty(clientKey, Boolean.TRUE);
      this.add((Component) component);
      this.nextColumn();
   }

   public void addButtons(JButton[] buttons) {
      boolean singlePass = Flags.singlePass;
      int length = buttons.length;
      int i = 0;

      while(i < length) {
         int index;
         if (!singlePass) {
            // with rightToLeft cleared the buttons are added from last to first
            index = this.rightToLeft ? i : buttons.length - 1 - i;
         } else {
            index = (this.rightToLeft ? 1 : 0) - i;
         }
         this.addCentered(buttons[index]);
         if (!singlePass) {
            if (i < buttons.length - 1) {
               // Gaps go only between buttons: three buttons get two gaps and none after the last.
               this.addGap();
            }

            ++i;
         }

         if (singlePass) {
            break;
         }
      }

   }

   public void addTrailing(JComponent component) {
      this.layout().append(Position.TRAILING);
      // Like addCentered but with a TRAILING position; the gap again precedes the component.
      this.layout().append(this.columnGap());
      component.putClientProperty(clientKey, Boolean.TRUE);
      this.add((Component) component);
      this.nextColumn();
   }

   public void addTrailingButtons(JButton[] buttons) {
      boolean singlePass = Flags.singlePass;
      int length = buttons.length;
      int i = 0;

      while(i < length) {
         int index;
         if (!singlePass) {
            // with rightToLeft cleared the buttons are added from last to first
            index = this.rightToLeft ? i : buttons.length - 1 - i;
         } else {
            index = (this.rightToLeft ? 1 : 0) - i;
         }
         // Each button goes through addTrailing, so it also gets the column gap and the
         // client-property tag.
         this.addTrailing(buttons[index]);
         if (!singlePass) {
            if (i < buttons.length - 1) {
               this.addGap();
            }

            ++i;
         }

         if (singlePass) {
            break;
         }
      }

   }

   public void addMarkedTrailing(JComponent component) {
      component.putClientProperty(clientKey, Boolean.TRUE);
      this.addTrailing(component);
   }

   public void addGap() {
      this.appendGap();
      this.nextColumn();
   }

   public void addSpacer(Alignment2 size) {
      // The spacer has a weight of 0.0, so it keeps the given size and takes no extra space.
      this.layout().append(new StyledNode(StyledNode.PRIMARY_STYLE, size, (double)0.0F));
      this.nextColumn();
   }

   public void addStretch() {
      // Unlike addSpacer, the stretch is meant to absorb the free space in the row.
      this.appendStretch();
      this.nextColumn();
   }

   public boolean isRightToLeft() {
      return this.rightToLeft;
   }

   public void applyDefaultBorder() {
      // Replaces any border the panel already has.
      this.getPanel().setBorder(Borders.TITLED);
   }

   public void setRightToLeft(boolean rightToLeft) {
      this.rightToLeft = rightToLeft;
   }

   static {
      textKey = decode("");
      clientKey = decode("");
      styles = new StyledNode[0];
      // The single shared Measure is built from textKey, so textKey must be decoded first.
      measure = new Measure(textKey);
      spacers = new Measure[]{measure};
   }

   // the string constants are stored XOR-scrambled and restored when the class loads
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 13;
            break;
         case 1:
            key = 53;
            break;
         case 2:
            key = 118;
            break;
         case 3:
            key = 25;
            break;
         default:
            key = 30;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
