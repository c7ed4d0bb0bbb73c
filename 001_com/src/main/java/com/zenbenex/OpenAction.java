package com.zenbenex;

import java.awt.Window;

/**
 * Opens the record selected in the record browser: its settings take effect (RecordTreePanel.applyRecord).
 */
class OpenAction extends BackgroundWindowAction {
	final RecordTreePanel owner;
	final TreeSelector selector;
	final PanelOptions options;

	OpenAction(RecordTreePanel owner, TreeSelector selector, PanelOptions options) {
		this.owner = owner;
		this.selector = selector;
		this.options = options;
	}

	@Override
	protected Object doInBackground(Window window) throws Exception {
		Item item = RecordTreePanel.selectedRecordOf(owner);
		if (item != null && !item.isFolder()) {
			RecordTreePanel.applyRecordOf(owner, item);
		}
		return item;
	}
}
