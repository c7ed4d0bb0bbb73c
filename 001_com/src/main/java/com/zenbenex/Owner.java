package com.zenbenex;

/**
 * Only the member that the file choosers use: the name of the resource bundle of the settings page's texts
 * (ChooserTask).
 */
final class Owner {

	static final String RESOURCES = Owner.class.getName();

	private Owner() {
	}
}
