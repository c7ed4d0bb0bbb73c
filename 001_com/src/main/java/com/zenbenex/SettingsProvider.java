/*
 * Accessors for a root Event2, a name and three raw maps.
 */
package com.zenbenex;

import java.util.Map;

public interface SettingsProvider {
	Event2 getRoot();

	Map getProperties();

	String getName();

	Map getCache();

	Map getOptions();
}
