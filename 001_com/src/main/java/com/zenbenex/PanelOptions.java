package com.zenbenex;

/**
 * What a record browser (RecordTreePanel) is made for: the record store it shows, whether it stands in a window of
 * its own (standalone) or on another screen, and settings handed to it to be kept (its sink), which opening a
 * record drops.
 */
class PanelOptions {
	private final Store store;
	private final boolean standalone;
	private ItemSink sink;

	PanelOptions(Store store, boolean standalone) {
		this.store = store;
		this.standalone = standalone;
	}

	Store getStore() {
		return store;
	}

	boolean isStandalone() {
		return standalone;
	}

	void setSink(ItemSink sink) {
		this.sink = sink;
	}
}
