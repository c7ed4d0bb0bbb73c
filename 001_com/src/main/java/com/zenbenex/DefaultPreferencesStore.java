package com.zenbenex;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The preferences store that the program uses unless a system property names another: the user's preferences
 * node of the program's package.
 */
class DefaultPreferencesStore extends PreferencesStore {

	private final Preferences node;

	/** @param node the node to keep the settings in, or null for the program's package node */
	DefaultPreferencesStore(Preferences node) {
		this.node = node != null ? node : Preferences.userNodeForPackage(PreferencesStore.class);
	}

	@Override
	public Map load() throws IOException {
		try {
			Map values = new HashMap();
			String[] keys = node.keys();
			for (int i = 0; i < keys.length; i++) {
				values.put(new InternedString(keys[i]), node.get(keys[i], null));
			}
			return values;
		} catch (BackingStoreException e) {
			throw new IOException(e);
		}
	}

	@Override
	public void save(Map values) throws IOException {
		try {
			node.clear();
			for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				node.put(entry.getKey().toString(), (String) entry.getValue());
			}
			node.flush();
		} catch (BackingStoreException e) {
			throw new IOException(e);
		}
	}

	@Override
	public boolean isSupported() {
		try {
			node.keys();
			return true;
		} catch (BackingStoreException e) {
			return false;
		}
	}
}
