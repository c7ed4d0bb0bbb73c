package com.zenbenex;

import java.lang.ref.SoftReference;
import java.util.Map;

/**
 * An entry of a {@link SoftValueMap}, holding its value while it is in use.
 */
class SoftValueEntry<K, V> implements Map.Entry<K, V> {
	private final SoftValueMap map;
	private final Map.Entry<K, SoftReference<V>> entry;
	private V value;

	SoftValueEntry(SoftValueMap map, Map.Entry<K, SoftReference<V>> entry, V value) {
		this.map = map;
		this.entry = entry;
		this.value = value;
	}

	@Override
	public K getKey() {
		return entry.getKey();
	}

	@Override
	public V getValue() {
		return value;
	}

	@Override
	public V setValue(V value) {
		V old = this.value;
		this.value = value;
		entry.setValue(new SoftReference<V>(value, SoftValueMap.refQueueOf(map)));
		return old;
	}
}
