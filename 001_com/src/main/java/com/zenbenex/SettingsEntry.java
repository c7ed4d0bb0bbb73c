/*
 * Builds a settings entry from an XML-like element and its children, keeping a label, a title,
 * three boolean flags and a set of tokens. The private constructor makes parse the only way to
 * create one. Every child is read in turn, so for each attribute the last child that has it wins.
 * An element with no children yields false flags and null strings and tokens.
 */
package com.zenbenex;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.Element2;

class SettingsEntry {
	boolean enabledFlag;

	boolean visibleFlag;

	boolean editableFlag;

	Set tokens;

	String title;

	String label;

	private static final String[] strings;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
	}

	// xors every character with a repeating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 8;
				break;
			case 1:
				key = 75;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 86;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

	private SettingsEntry() {
	}

	public static SettingsEntry parse(Element2 entry) {
		SettingsEntry result = new SettingsEntry();

		for (Element2 child : (List<Element2>) entry.f(strings[4])) {
			String labelValue = XmlUtil.getAttribute(child, strings[1], true);
			if (labelValue != null) {
				result.label = labelValue;
			}

			String titleValue = XmlUtil.getAttribute(child, strings[0], true);
			if (titleValue != null) {
				result.title = titleValue;
			}

			String enabledValue = XmlUtil.getAttribute(child, strings[7], true);
			if (enabledValue != null) {
				// A flag becomes true only when the trimmed value equals strings[3] ignoring case;
				// any other value sets it to false, and an absent attribute keeps the earlier
				// value.
				result.enabledFlag = strings[3].equalsIgnoreCase(enabledValue.trim());
			}

			String visibleValue = XmlUtil.getAttribute(child, strings[6], true);
			if (visibleValue != null) {
				result.visibleFlag = strings[3].equalsIgnoreCase(visibleValue.trim());
			}

			String editableValue = XmlUtil.getAttribute(child, strings[5], true);
			if (editableValue != null) {
				result.editableFlag = strings[3].equalsIgnoreCase(editableValue.trim());
			}

			String tokenValue = XmlUtil.getAttribute(child, strings[2], true);
			if (tokenValue != null) {
				// Splitting on the empty pattern yields single characters, so "aba" gives the set
				// {"a", "b"}.
				result.tokens = new HashSet(Arrays.asList(tokenValue.split("")));
			}
		}

		return result;
	}
}
