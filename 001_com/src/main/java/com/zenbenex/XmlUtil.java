package com.zenbenex;

import app.core.Element2;

/** Reads the XML elements of the settings (SettingsEntry). */
final class XmlUtil {

	private XmlUtil() {
	}

	/** The attribute's value; null where it is absent, or empty and nullIfEmpty is set. */
	static String getAttribute(Element2 element, String name, boolean nullIfEmpty) {
		String value = element.getAttribute(name);
		return value == null || nullIfEmpty && value.length() == 0 ? null : value;
	}
}
