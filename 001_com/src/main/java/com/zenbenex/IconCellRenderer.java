/*
 * Table cell renderer that reuses the selection renderer's label and adds an icon, which the
 * owning group editor picks for the cell's ConstantPair value.
 */
package com.zenbenex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

class IconCellRenderer extends SelectionCellRenderer
{
  //--------------------------------------------------------------------------
  // Fields
  //--------------------------------------------------------------------------

  final GroupEditorPanel owner;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  IconCellRenderer(final GroupEditorPanel owner)
  {
    super();
    this.owner = owner;
  } // end of <IconCellRenderer>

  //--------------------------------------------------------------------------
  // Overridden methods
  //--------------------------------------------------------------------------

  public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean b, final boolean b2, final int n, final int n2)
  {
    // The superclass must return a JLabel and the cell value must be a ConstantPair, or the casts
    // throw ClassCastException.
    final JLabel cellRendererComponent = (JLabel)super.getTableCellRendererComponent(table, o, b, b2, n, n2);
    cellRendererComponent.setIcon(GroupEditorPanel.iconOf(this.owner, (ConstantPair)o));
    // The renderer itself is made opaque only when the cell is selected, so unselected cells paint
    // no background of their own.
    setOpaque(b);
    return cellRendererComponent;
  }
} // end of class
