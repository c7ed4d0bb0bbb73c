/*
 * Table action that, when DialogSupport.mode is 0, copies the first-column value of the selected
 * row into selection[0] and closes the dialog that DialogFactory finds for the event. With no row
 * selected, the slot keeps its old value but the dialog still closes. It starts disabled and does
 * nothing until enabled.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class SelectRowAction extends AbstractAction {
  final BaseTable table;
  final String[] selection;
  final TableOwner owner;
  
  SelectRowAction(TableOwner owner, String name, BaseTable table, String[] selection) {
    super(name);
    this.owner = owner;
    this.table = table;
    this.selection = selection;
    this.setEnabled(false);
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    final JTable t = table.getTable();
    if ( DialogSupport.mode == 0 ) {
      if ( t.getSelectedRow() > -1 ) {
        // The cast requires column 0 to hold Strings.
        selection[0] = (String) t.getValueAt(t.getSelectedRow(), 0);
      }
      DialogFactory.getDialog(e).dispose();
    }
  }
}
