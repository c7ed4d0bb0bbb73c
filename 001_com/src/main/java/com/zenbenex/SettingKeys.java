package com.zenbenex;

/**
 * Settings keys of the pattern fields' part (PatternSettingsPanel): the pattern derived from its first pattern and
 * the fields' width in characters. Hidden (blank) strings.
 */
final class SettingKeys {

	static final InternedString DERIVED_PATTERN = new InternedString("");

	static final InternedString FIELD_WIDTH = new InternedString("");

	private SettingKeys() {
	}
}
