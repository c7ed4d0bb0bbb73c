package com.zenbenex;

/**
 * What the settings dialog was closed with (SettingsSaveAction): a hidden default, the name typed and whether the
 * option was chosen.
 */
class SettingsDialog {
	final String[] values = new String[3];
}
