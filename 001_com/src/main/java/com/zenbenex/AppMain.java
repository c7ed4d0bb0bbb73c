package com.zenbenex;

/**
 * Names the resource bundle of the record browser (RecordTreePanel).
 */
final class AppMain {

	private AppMain() {
	}
}
