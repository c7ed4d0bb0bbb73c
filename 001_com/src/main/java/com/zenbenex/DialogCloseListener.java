/*
 * Handles one dialog's lifecycle: opening schedules a DeferredLoadTask on the GUI thread, and
 * closing restores the owner with the parent window and focusComponent. It then focuses the record
 * table only when a record is selected.
 */
package com.zenbenex;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

class DialogCloseListener extends WindowAdapter {
	
	DialogCloseListener(Loader owner, JDialog dialog, Window parent) {
		this.owner = owner;
		this.dialog = dialog;
		this.parentWindow = parent;
	}
	
	@Override
	public void windowOpened(WindowEvent e) {
		GuiThreads.invokeLater(
			new DeferredLoadTask(this));
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		windowClosed(e);
	}
	
	@Override
	public void windowClosed(WindowEvent e) {
		// Detaching first means a windowClosed arriving after windowClosing does not repeat the
		// restore.
		dialog.removeWindowListener(this);
		Loader.restore(owner, parentWindow, focusComponent);
		/*
		 * Make sure the table gets focus ONLY if a record has been selected
		 */
		if (RecordTreePanel.selectedRecordOf(owner.host) != null) 
			RecordTreePanel.tableOf(owner.host).requestFocusInWindow();
	}

	Component focusComponent;
	
	final JDialog dialog;
	final Window parentWindow;
	final Loader owner;
	
}
