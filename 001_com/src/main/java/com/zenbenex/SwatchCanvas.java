/*
 * An SWT canvas whose drawing is done by the paint listener attached here. When `SwtFlags.active`
 * is false, style 256 (the two shorter constructors' default) gets the first layout-data text and
 * a `HorizontalPainter`. Any other style gets the second text and a `SeparatorPaintListener`. When
 * the flag is true, no layout data is set and the `SeparatorPaintListener` is added for any style.
 */
package com.zenbenex;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class SwatchCanvas extends Canvas {
   private static final String[] texts;

   static {
      texts = new String[] {decode(""), decode("")};
   }

   // Strings are stored XOR-masked with a five-value key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      int pos = 0;

      while (pos < chars.length) {
         int key;
         switch(pos % 5) {
         case 0:
            key = 1;
            break;
         case 1:
            key = 21;
            break;
         case 2:
            key = 92;
            break;
         case 3:
            key = 13;
            break;
         default:
            key = 19;
            break;
         }

         chars[pos] = (char)(chars[pos] ^ key);
         pos++;
      }

      return new String(chars).intern();
   }

   public SwatchCanvas(Composite parent) {
      this(parent, 256, parent.getDisplay().getSystemColor(15));
   }

   public SwatchCanvas(Composite parent, Color color) {
      this(parent, 256, color);
   }

   public SwatchCanvas(Composite parent, int style, Color color) {
      // The style argument only chooses the painter; the `Canvas` itself is created with style 0.
      super(parent, 0);
      boolean flag = SwtFlags.active;
      if (!flag) {
         if (style == 256) {
            this.setLayoutData(texts[0]);
            this.addPaintListener(new HorizontalPainter(this, color));
            // `flag` is false here, so this return is taken and a style-256 canvas gets no
            // separator listener.
            if (!flag) {
               return;
            }
         }

         this.setLayoutData(texts[1]);
      }

      this.addPaintListener(new SeparatorPaintListener(this, color));
   }
}
