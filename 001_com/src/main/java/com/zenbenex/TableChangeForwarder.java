/*
 * Refreshes the given options panel on every change event from the table model, whatever the rows
 * or the event type.
 */
package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder implements TableModelListener {
  final OptionsPanel5 panel;
  
  TableChangeForwarder(OptionsPanel5 panel) { this.panel = panel; }
  
  @Override
  public void tableChanged(TableModelEvent e) { 
    panel.refresh(); 
  }
}
