package com.zenbenex;

/**
 * Names the resource bundle of the text editing menus and the search dialog (TextEditActions, RegexSearchDialog).
 */
final class OwnerClass {

	private OwnerClass() {
	}
}
