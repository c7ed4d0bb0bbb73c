package com.zenbenex;

import javax.swing.undo.UndoManager;

/**
 * Exposes the Swing UndoManager that holds an object's undoable edits.
 */
public interface UndoSource 
{
  public UndoManager getUndoManager();
}
