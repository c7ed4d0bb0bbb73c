package com.zenbenex;

import java.awt.Window;

/**
 * Removes the records selected in the record browser from its store. (The entries page's RemoveAction is another
 * class: RecordTreePanel's remove button makes this one.)
 */
class RecordRemoveAction extends BackgroundWindowAction {
	final RecordTreePanel owner;

	RecordRemoveAction(RecordTreePanel owner) {
		this.owner = owner;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		return RecordTreePanel.selectionModelOf(owner).select(RecordTreePanel.collectSelectionOf(owner, false, false));
	}
}
