/*
 * Draws Boolean table cells as a centered check box with a 4-pixel empty border. With
 * Config.rendererFlag off, a null cell can go to a second box built lazily, and configureBox sets
 * enablement, opacity and colors from the table state, the selection, the focus and platform
 * checks. With the flag on, only the checked state is set.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer
  extends JCheckBox
  implements TableCellRenderer, UIResource
{

  private boolean useBoxForNull = true;
  private JCheckBox        box;

  public CheckBoxCellRenderer() {
    super ();
    setHorizontalAlignment(CENTER);
    setBorderPainted(true);
    setFocusPainted(false);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
  }

  @Override
  public Component getTableCellRendererComponent(JTable aTable,
      Object value,
      boolean isSelected,
      boolean aHasFocus,
      int aRow,
      int aColumn) {
    boolean cfgOpts = Config.rendererFlag;
    Boolean boole = value == null && !cfgOpts ? false : (Boolean) value;
    if (!cfgOpts) {boole = boole ? true : false;}

    setSelected(boole);
    Component retval = this;
    if (!cfgOpts) {
      // When useBoxForNull is on, a null cell is drawn by the second box, and this component is
      // left for non-null cells.
      if (useBoxForNull && value == null) {
        JCheckBox nullBox = getBox();
        configureBox(nullBox, aTable, value, isSelected);
        return nullBox;
      }
      configureBox(this, aTable, value, isSelected);
    }
    return retval;
  }

  public void setUseBoxForNull(boolean value) {
    useBoxForNull = value;
  }

  /**
   * Builds the second box on the first call, with a CheckBoxRendererUI bound to this renderer, and
   * reuses it after that.
   */
  private JCheckBox getBox() {
    JCheckBox ret = box;
    if (!Config.rendererFlag) {
      if (ret == null) {
        box = new JCheckBox();
        box.setUI(new CheckBoxRendererUI(this));
      }
      ret = box;
    }
    return ret;
  }

  /**
   * When isSenaryFlag is set, only the table background becomes the panel color. Otherwise the box
   * gets that color only on a Unix-like look and feel with isSecondaryFlag set.
   */
  private void styleBox(final JCheckBox checkBox2, final JTable aTable)
  {
    boolean cfgOpts = Config.rendererFlag;
    boolean needCdp = EnvironmentChecks.isSenaryFlag();
    if (!cfgOpts) {
      if (needCdp) {aTable.setBackground(ColorPalette.panelBackground); if (!cfgOpts) return;}
      needCdp = LookAndFeelChecks.isUnixLike();
    }
    if (!cfgOpts) {
      if (!needCdp) return;
      needCdp = EnvironmentChecks.isSecondaryFlag();
    }
    if (needCdp) checkBox2.setBackground(ColorPalette.panelBackground);
  }


  /**
   * For an enabled table without nativeLaf, this renderer's enabled state follows value != null.
   * The box is opaque only when selected. A selected box takes the table's selection colors while
   * focus is inside the table, and otherwise the palette's foreground and alternate background.
   * Unselected boxes go to styleBox. For a disabled table, the box is transparent, disabled unless
   * nativeLaf holds, and then styled.
   */
  private void configureBox(final JCheckBox checkBox,
                            final JTable table,
                            final Object value,
                            boolean selected)
  {
    boolean cfgOpts = Config.rendererFlag;
    boolean isEnabled = table.isEnabled();
    if (!cfgOpts) {
      if (isEnabled) {
        isEnabled = nativeLaf;
        styled: {
          if (!cfgOpts) {
            if (!isEnabled) {
              setEnabled(value != null);
            }
            checkBox.setOpaque(selected);
            if (cfgOpts) break styled;
            isEnabled = selected;
          }
          if (isEnabled) {
            boolean focus = FocusUtils.hasFocusWithin(table);
            checkBox.setForeground(focus ? table.getSelectionForeground() : ColorPalette.foreground);
            checkBox.setBackground(focus ? table.getSelectionBackground() : ColorPalette.altBackground);
            if (!cfgOpts) return;
          }
          styleBox(checkBox, table);
        }
        if (!cfgOpts) return;
      }
      isEnabled = nativeLaf;
    }
    if (!isEnabled) {
      checkBox.setEnabled(false);
    }
    checkBox.setOpaque(false);
    styleBox(checkBox, table);
  }

  /**
   * Computed once at class load: true only on macOS, with isNonaryFlag set and the named system
   * property equal to the expected text.
   */
  private static final boolean nativeLaf = (LookAndFeelChecks.isMacOs()) && (EnvironmentChecks.isNonaryFlag()) && (System.getProperty(decode("", 57, 75, 89, 32, 95))).
                                                                          compareTo(decode("", 57, 75, 89, 32, 95)) == 0;

  // Reverses the XOR masking applied to the string literals of this class.
  private static String decode(String encoded, int... key) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ key[i % key.length]);
    }
    return new String(chars).intern();
  }

}
