package com.zenbenex;

/**
 * Runnable that hands a record and two flags to the panel.
 */
class NodeUpdateTask implements Runnable {

  /** The record to insert. */
  final DiagnosticRecord userObject;

  final boolean expand;

  final boolean select;

  /** The dependency of this object. */
  final TreeNodeBase owner;

  /** Creates a new instance with the given arguments. */
  NodeUpdateTask(TreeNodeBase owner, DiagnosticRecord userObject,
          boolean expand, boolean select) {
    this.owner = owner;
    this.userObject = userObject;
    this.expand = expand;
    this.select = select;
  }

  @Override
  public void run() {
    TreeNodeBase.insertEntryOf(owner, userObject, expand, select);
  }
}
