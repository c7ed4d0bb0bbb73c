package com.zenbenex;

/**
 * The toolbar of a {@link LabelProvider2} page, whose group of options (OptionsTreeNode) reads them from the page's
 * settings. The toolbar's actions are in no file: only the page that it belongs to is here.
 */
class ToolbarActions {
	final LabelProvider2 owner;

	ToolbarActions(LabelProvider2 owner) {
		this.owner = owner;
	}
}
