package com.zenbenex;

/**
 * Names the resource bundle of SettingsPanel3 (its check boxes and its browse button) and of its file chooser.
 */
final class PanelResources {

	private PanelResources() {
	}
}
