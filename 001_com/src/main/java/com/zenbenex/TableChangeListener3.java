package com.zenbenex;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Forwards changes of the table model to the owner.
 */
class TableChangeListener3 implements TableModelListener {

  /** The dependency of this object.  */
  final TableOwner owner;

  /**
   * Creates an instance that listens to table model on edit operation.
   *
   * @param owner the owner object.
   */
  TableChangeListener3(TableOwner owner) {
    this.owner = owner;
  }

  /**
   * Handles the table changed event for the table model.
   *
   * @param e the associated event.
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    owner.fireChanged();
  }
}
