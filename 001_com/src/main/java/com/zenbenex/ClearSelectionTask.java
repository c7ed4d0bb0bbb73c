/*
 * Clears the selection of the table that RecordTreePanel.tableOf gives for the owner's own owner.
 * The action's text is the name passed to the constructor.
 */
package com.zenbenex;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Clears the selection of the record browser's table.
 */
class ClearSelectionTask extends AbstractAction {
	final DialogLauncher2 owner;

	ClearSelectionTask(DialogLauncher2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RecordTreePanel.tableOf(owner.owner).getTable().clearSelection();
	}
}
