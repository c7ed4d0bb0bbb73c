/*
 * Keeps at most max entries, ordered by last use. Putting a new key into a full cache first hands
 * the least recently used value to each registered consumer, then drops that entry.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cache of at most a given number of entries. When it is full, the entry
 * used longest ago is handed to the consumers and dropped.
 */
public class LruPolicy implements ObjectRegistry2 {
	private final int max;
	/**
	 * Access order: each get or put of a present key moves it to the end, so the first entry is
	 * the one used longest ago.
	 */
	private final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true);
	private final List consumers = new ArrayList();

	public LruPolicy(int max) {
		this.max = max;
	}

	@Override
	public void put(Object key, Object value) throws CacheException {
		// Replacing a key already present never evicts.
		if (!map.containsKey(key) && map.size() >= max) {
			Map.Entry eldest = (Map.Entry) map.entrySet().iterator().next();
			for (Iterator i = consumers.iterator(); i.hasNext();) {
				((ValueConsumer) i.next()).accept(eldest.getValue());
			}
			map.remove(eldest.getKey());
		}
		map.put(key, value);
	}

	@Override
	public Object get(Object key) {
		return map.get(key);
	}

	@Override
	public void remove(Object key) {
		map.remove(key);
	}

	@Override
	public void clear() {
		map.clear();
	}

	@Override
	public Enumeration entries() {
		// A copy, since a get reorders the access-ordered map while it is enumerated.
		return Collections.enumeration(new ArrayList(map.values()));
	}

	@Override
	public void register(ValueConsumer consumer) throws IllegalArgumentException {
		consumers.add(consumer);
	}

	@Override
	public void unregister(ValueConsumer consumer) {
		consumers.remove(consumer);
	}
}
