package com.zenbenex;

/**
 * Names the resource bundle of the file filters' descriptions and of FileSettingsPanel's texts (FileOpenDialogTask).
 */
final class FilterResources {

	private FilterResources() {
	}
}
