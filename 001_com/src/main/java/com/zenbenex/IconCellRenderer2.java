/*
 * Renders a table cell as a centered icon with no border and handles the selection colors itself.
 * setValue turns the value into the icon. getTableCellRendererComponent makes the cell opaque only
 * when it is selected in an enabled table, using the table's selection colors while focus is
 * inside the table and ColorPalette colors otherwise.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class IconCellRenderer2 extends DefaultTableCellRenderer {

   public IconCellRenderer2() {
      // 0 is SwingConstants.CENTER.
      this.setHorizontalAlignment(0);
      this.setBorder(null);
      ComponentFactory.prepare(this);
   }

   @Override
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      boolean flag = UiFlags.alternatePath;
      JComponent component = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Unselected cells, cells of a disabled table and the UiFlags.alternatePath case all stay
      // transparent, so the table's own background shows through.
      if (!flag && table.isEnabled() && isSelected) {
         boolean focused = FocusUtils.hasFocusWithin(table);
         component.setOpaque(true);
         component.setForeground(focused ? table.getSelectionForeground() : ColorPalette.foreground);
         component.setBackground(focused ? table.getSelectionBackground() : ColorPalette.altBackground);
         return component;
      }

      component.setOpaque(false);
      return component;
   }

   @Override
   public void setValue(Object value) {
      Icon icon;
      if (!UiFlags.alternatePath) {
         // When alternatePath is false, a non-Icon value such as a String gives no icon instead of
         // a ClassCastException.
         if (!(value instanceof Icon)) {
            icon = null;
         } else {
            icon = (Icon)value;
         }
      } else {
         icon = (Icon)value;
      }

      this.setIcon(icon);
   }
}
