/*
 * Cancels traversal events on a combo cell editor by setting doit to false. With
 * EditorSupport.mode 0 this happens only for Escape and Return, and otherwise for every traversal.
 */
package com.zenbenex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;

class TraverseCancelListener implements TraverseListener {
  final ComboCellEditor3 editor;

  TraverseCancelListener(ComboCellEditor3 editor) {
    this.editor = editor;
  }

  public void keyTraversed(TraverseEvent e) {
    final int mode = EditorSupport.mode;
    if ( mode == 0
        && e.detail != SWT.TRAVERSE_ESCAPE
        && e.detail != SWT.TRAVERSE_RETURN ) {
      return;
    }
    // cancel the traversal for Escape and Return
    e.doit = false;
  }
}
