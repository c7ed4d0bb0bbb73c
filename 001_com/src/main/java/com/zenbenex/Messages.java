package com.zenbenex;

/**
 * Names the resource bundle and resources that sit beside it.
 */
final class Messages {

	private Messages() {
	}
}
