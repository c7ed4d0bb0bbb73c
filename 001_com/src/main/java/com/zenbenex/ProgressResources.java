package com.zenbenex;

/**
 * Names the resource bundle of the progress dialog.
 */
final class ProgressResources {

	private ProgressResources() {
	}
}
