package com.zenbenex;

/**
 * The record browser's dialog (DialogLauncher2) offers this: it keeps the settings in effect as a new record, as the
 * browser's own button does (Loader).
 */
class ActionItem extends Loader {
	final DialogLauncher2 launcher;

	ActionItem(DialogLauncher2 launcher, String name, boolean compact) {
		super(launcher.owner, name, compact);
		this.launcher = launcher;
	}
}
