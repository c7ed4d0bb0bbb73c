package com.zenbenex;

/**
 * Names the resource bundle and resources that sit beside it.
 */
final class PanelClass {

	private PanelClass() {
	}
}
