package com.zenbenex;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards completed selection changes of a {@link TreeSource} to a {@link ControllerContext}.
 *
 */
class RowSelectionForwarder implements ListSelectionListener {
  /** Reference to the {@link TreeSource} (needed for retrieval of the number of rows and determination of the selected row). */
  final TreeSource table;
  /** Reference to the {@link ControllerContext} instance to which the notifications will be forwarded. */
  final ControllerContext handler;
  /**
   * Constructor, receiving a reference to the handler and to the table to monitor.
   * 
   * @param handler reference to the {@link ControllerContext} instance receiving the notifications
   * @param table reference to the {@link TreeSource} to monitor
   */
  RowSelectionForwarder(ControllerContext handler, TreeSource table) {
    this.handler = handler;
    this.table = table;
  }
  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Invoke a selection handler method only for events that indicate a final selection (events sent while the selection is being modified are ignored).
    if (!e.getValueIsAdjusting())
      // Forward notifications to the ControllerContext instance.
      this.handler.onSelectionChanged(this.table.getRowCount(), this.table.getSelectedRow());
  }
}
