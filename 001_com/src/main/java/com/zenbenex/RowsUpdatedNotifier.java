/*
 * Runnable that tells the owner table a block of rows changed. The range runs from startRow plus
 * the first element to startRow plus the last element. rows must be non-empty and ascending for
 * the range to cover every entry. For example, startRow 10 and rows {2, 5} fire rows 12 to 15.
 */
package com.zenbenex;

class RowsUpdatedNotifier implements Runnable {
   final int[] rows;
   final int startRow;
   final TreeModelRefresher model;

   RowsUpdatedNotifier(TreeModelRefresher model, int startRow, int[] rows) {
      this.model = model;
      this.startRow = startRow;
      this.rows = rows;
   }

   @Override
   public void run() {
      this.model
         .owner
         .fireTableRowsUpdated(this.startRow + this.rows[0], this.startRow + this.rows[this.rows.length - 1]);
   }
}
