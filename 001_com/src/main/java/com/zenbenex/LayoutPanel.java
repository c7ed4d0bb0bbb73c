/*
 * Panel that places a menus component in a ButtonLayout whose two arguments come from a two-slot
 * string table. It then installs one of two panel UI delegates. Which one depends on Flags.enabled
 * and the Platform checks for BSD and ARM. Later setUI calls are ignored, so the delegate chosen
 * in the constructor stays in place.
 */
package com.zenbenex;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

import app.core.ButtonLayout;
import app.core.CellConstraint;

public class LayoutPanel extends JPanel
{

  private static final String[] strings;

  // Decodes the string table.
  static
  {
    // Two slots. Step -1 fills slot 0, then step 0 fills slot 1 and publishes the table.
    String[] decoded = new String[2];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    int step = -1;
    next:
    while (true)
    {
      int current = step;
      char[] source = encoded.toCharArray();
      int length = source.length;
      int pos = 0;
      int limit = length;
      char[] chars = source;
      int mode;
      // A single-character source starts in the transform. Other lengths check for the end first,
      // so an empty source ends at once.
      if (length == 1)
      {
        mode = 0;
      }
      else
      {
        mode = 1;
      }
      while (true)
      {
        if (mode == 0)
        {
          char[] work = chars;
          int slot = pos;
          while (true)
          {
            char c = work[slot];
            int key;
            // Keys cycle by position. Position 5 reuses the key for position 0, since 5 % 5 = 0.
            switch (pos % 5)
            {
              case 0:
                key = 95;
                break;
              case 1:
                key = 38;
                break;
              case 2:
                key = 90;
                break;
              case 3:
                key = 70;
                break;
              default:
                key = 77;
                break;
            }
            work[slot] = (char) (c ^ key);
            pos++;
            if (limit != 0)
            {
              break;
            }
            work = chars;
            slot = limit;
          }
          mode = 1;
          continue;
        }
        if (limit <= pos)
        {
          String value = new String(chars).intern();
          switch (current)
          {
            case 0:
              target[index] = value;
              strings = decoded;
              break next;
            default:
              target[index] = value;
              target = decoded;
              index = 1;
              encoded = "";
              step = 0;
              continue next;
          }
        }
        mode = 0;
      }
    }
  }

  public LayoutPanel(JComponent menus)
  {
    // The layout takes the slots in reverse order, slot 1 first.
    super(new ButtonLayout(
      strings[1], strings[0]));
    // The builder places menus, the one child added here, at cell (1, 1) of this panel's own
    // layout.
    GraphicsUtil.createBuilder(
        this, (ButtonLayout) getLayout(),
        null).add(menus, new CellConstraint().at(1, 1));
    // With Flags.enabled false: not BSD gives AlternatePanelUI, BSD on ARM gives AlternatePanelUI,
    // and BSD off ARM gives BottomBarPanelUI. With Flags.enabled true: BSD gives AlternatePanelUI,
    // and anything else gives BottomBarPanelUI.
    boolean psp = Platform.isBsd();
    BasicPanelUI ui;
    choose:
    {
      if (!Flags.enabled)
      {
        if (!psp)
        {
          break choose;
        }
        psp = Platform.isArm();
      }
      if (!psp)
      {
        ui = new BottomBarPanelUI();
        // Goes through super.setUI because this class's own setUI does nothing.
        super.setUI(ui);
        return;
      }
    }
    ui = new AlternatePanelUI();
    super.setUI(ui);
  }

  // Ignores look-and-feel updates so the panel keeps the UI delegate set above.
  @Override
  public void setUI(PanelUI ui)
  {
    return;
  }

}
