package com.zenbenex;

/**
 * Names the resource bundle of the extension filter's message (ExtensionFilter).
 */
final class ph {

	private ph() {
	}
}
