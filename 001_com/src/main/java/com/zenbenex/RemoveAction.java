package com.zenbenex;

import java.awt.Window;

/**
 * Removes the records selected in the record browser from its store.
 */
class RemoveAction extends BackgroundWindowAction {
	final RecordTreePanel owner;

	RemoveAction(RecordTreePanel owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return RecordTreePanel.selectionModelOf(owner).select(RecordTreePanel.collectSelectionOf(owner, false, false));
	}
}
