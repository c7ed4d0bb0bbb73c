/*
 * Panel look that, after the normal panel painting, draws a one-pixel line along the top edge of
 * the component. The line can be turned off per component through a client property, and its color
 * is fixed once when the class loads.
 */
package com.zenbenex;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

public class SeparatorPanelUI extends PanelUI
{
  /**
   * Dark gray (70, 70, 70) when EnvironmentChecks.isSeptenaryFlag() is true at class load,
   * otherwise (146, 151, 161); later changes to that flag do not recolor the line.
   */
  private static final Color LINE_COLOR;
  private static final String PAINT_LINE_KEY;

  // Decodes the masked client property key and picks the line color
  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int pos = 0;
    int limit = length;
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
          char c = work[index];
          int key;
          switch (pos % 5) {
            case 0:
              key = 16;
              break;
            case 1:
              key = 94;
              break;
            case 2:
              key = 16;
              break;
            case 3:
              key = 71;
              break;
            default:
              key = 95;
              break;
          }
          work[index] = (char) (c ^ key);
          pos++;
          if ((limit = limit) != 0) {
            break;
          }
          work = buffer;
          index = limit;
        }
        state = 1;
        continue;
      }
      if ((limit = limit) <= pos) {
        String decoded = new String(buffer).intern();
        int index = limit;
        PAINT_LINE_KEY = decoded;
        LINE_COLOR = EnvironmentChecks.isSeptenaryFlag()
          ? new Color(70, 70, 70)
          : new Color(146, 151, 161);
        break;
      }
      state = 0;
    }
  }

  public void paint(Graphics g, JComponent c)
  {
    super.paint(g, c);

    // Identity test: only the Boolean.FALSE constant hides the line, so a component without the
    // property still gets it.
    boolean paintLine = c.getClientProperty(PAINT_LINE_KEY) != Boolean.FALSE;

    if (!paintLine) {
      return;
    } 
    // The previous color is restored afterwards, so later painting with the same Graphics is
    // unaffected.
    Color oldColor = g.getColor();
    g.setColor(LINE_COLOR);

    g.drawLine(0, 0, c.getWidth(), 0);

    g.setColor(oldColor);
  }
}
