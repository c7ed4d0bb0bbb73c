package com.zenbenex;

import java.util.Enumeration;

/**
 * A cache of objects by key. An entry that the cache drops to make room is
 * first handed to the registered {@link ValueConsumer}s.
 */
public interface ObjectRegistry2 {

	void put(Object key, Object value) throws CacheException;

	Object get(Object key);

	void remove(Object key);

	void clear();

	/**
	 * @return the values in the cache
	 */
	Enumeration entries();

	void register(ValueConsumer consumer) throws IllegalArgumentException;

	void unregister(ValueConsumer consumer);
}
