/*
 * Background action that copies the rows selected in viewSource to the top of the owner group's
 * table, then disposes the window. The table model must be a DefaultTableModel for the cast to
 * succeed.
 */
package com.zenbenex;

import java.awt.Window;

import javax.swing.table.DefaultTableModel;

class RowInsertTask extends BackgroundWindowAction {

   final BaseTable viewSource;
   final PickerDialog parent;

   RowInsertTask(PickerDialog parent, String title, boolean isError, BaseTable viewSource) {
      super(title, isError);
      this.parent = parent;
      this.viewSource = viewSource;
   }

   @Override
   protected Object doInBackground(Window window) throws Exception {
      int mode = BuildFlags.mode;
      int[] selectedRows = this.viewSource.getTable().getSelectedRows();

      // Each selected row's column-0 ConstantPair is inserted at row 0. With rows A then B
      // selected, B ends up above A.
      for (int row = 0; row < selectedRows.length; row++) {
         ConstantPair entry = (ConstantPair)this.viewSource.getTable().getValueAt(selectedRows[row], 0);
         DefaultTableModel model = (DefaultTableModel)GroupEditorPanel.getTableView(this.parent.owner)
            .getTable()
            .getModel();

         model.insertRow(0, new Object[]{entry});
         // After each insert the parent table's selection is cleared and its lead index is set to
         // row 0.
         this.parent.getTable().getSelectionModel().clearSelection();
         this.parent.getTable().getSelectionModel().setLeadSelectionIndex(0);
         // When BuildFlags.mode is not 0, only the first row is inserted and the window is not
         // disposed.
         if (mode != 0) {
            return null;
         }
      }

      window.dispose();
      return null;
   }
}
