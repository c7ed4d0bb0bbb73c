package com.zenbenex;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The map behind an {@link ObjectStore}. Its entries are kept in one record of
 * a {@link Store}, written again on each change.
 */
final class BackingStore implements Serializable {
	private static final long serialVersionUID = 1L;

	private final HashMap map = new HashMap();
	private transient Store store;
	private transient long id;

	/**
	 * @param depth the level of the map; the entries of a map stand at one
	 *        level, 0
	 */
	BackingStore(byte depth) {
	}

	/**
	 * Binds the map to the record that holds it.
	 */
	void attach(Store store, long id) {
		this.store = store;
		this.id = id;
	}

	Object get(Object key) {
		return map.get(key);
	}

	void put(Object key, Object value) throws IOException {
		map.put(key, value);
		store.put(id, this);
	}

	void remove(Object key) throws IOException {
		map.remove(key);
		store.put(id, this);
	}

	int size() {
		return map.size();
	}

	ValueProvider keys() {
		return walk(new ArrayList(map.keySet()).iterator());
	}

	ValueProvider entries() {
		return walk(new ArrayList(map.values()).iterator());
	}

	/**
	 * @return the items one by one, then null
	 */
	private static ValueProvider walk(final Iterator items) {
		return new ValueProvider() {
			@Override
			public Object get() {
				return items.hasNext() ? items.next() : null;
			}
		};
	}
}
