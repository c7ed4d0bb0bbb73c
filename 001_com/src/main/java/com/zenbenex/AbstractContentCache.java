package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the caches that load a content for a settings provider and keep it by key. No class of the program asks
 * one for a content yet.
 */
public abstract class AbstractContentCache {
	protected final Map cache = new HashMap();

	protected abstract Content loadContent(SettingsProvider provider);
}
