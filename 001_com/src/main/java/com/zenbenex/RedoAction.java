/*
 * Redoes on the undo manager of the event source, which must be an UndoSource. It normally redoes
 * only when canRedo allows, and always when Config.forceRedo is set.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.UndoManager;

public class RedoAction extends AbstractAction {

	@Override
	public void actionPerformed(ActionEvent ev) {
		boolean x =Config.forceRedo; 
		UndoManager mgr = ((UndoSource)ev.getSource()).getUndoManager();
		if (x) {
			mgr.redo();
		} else {
			if (mgr.canRedo()) {
				mgr = ((UndoSource)ev.getSource()).getUndoManager();			
				mgr.redo();
			}
		}
		// A nonzero toggleMode flips forceRedo after each action.
		if (Config.toggleMode != 0) {
			Config.forceRedo = 
				!x;
		}
	}
	
}
