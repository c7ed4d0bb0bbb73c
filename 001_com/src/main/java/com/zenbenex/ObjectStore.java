package com.zenbenex;

import java.io.IOException;

public class ObjectStore {
	/**
	 * The backing store of this object store.
	 */
	private BackingStore store;

	/**
	 * Constructor.
	 */
	private ObjectStore(BackingStore store) {
		this.store = store;
	}

	/**
	 * Creates a new object store inside the given storage.
	 *
	 * @param fstore the storage in which the object store will be created
	 *
	 * @return the new object store
	 */
	public static ObjectStore open(Store fstore)
	throws IOException {
		BackingStore vstore = new BackingStore((byte) 0);

		vstore.attach(fstore, fstore.hashOf(vstore));
		return new ObjectStore(vstore);
	}

	/**
	 * Gets an object store from a storage, at a particular offset.
	 *
	 * @param fstore the storage from which the object store will be read
	 * @param offset where in the storage the object store starts
	 *
	 * @return an object store read from this storage
	 */
	public static ObjectStore openAt(Store fstore, long offset)
	throws IOException {
		BackingStore vstore = (BackingStore) fstore.fetch(offset);

		vstore.attach(fstore, offset);
		return new ObjectStore(vstore);
	}

	/**
	 * Looks up a value.
	 *
	 * @param key The key to find.
	 * @return The value for the key passed in.
	 */
	public synchronized Object lookup(Object key)
	throws IOException {
		return store.get(key);
	}

	/**
	 * Retrieves the size of this object store.
	 *
	 * @return the size reported by the backing store.
	 */
	public long size() {
		return store.size();
	}

	/**
	 * Returns the entries of this object store.
	 *
	 * @return the entries of this object store.
	 */
	public synchronized ValueProvider entries()
	throws IOException {
		return store.entries();
	}

	/**
	 * Inserts the key-value pair.
	 *
	 * @param key The key to insert.
	 * @param value The value for the corresponding key.
	 */
	public synchronized void put(Object key, Object value)
	throws IOException {
		store.put(key, value);
	}

	/**
	 * Deletes a key-value pair.
	 *
	 * @param key The key to delete.
	 */
	public synchronized void remove(Object key)
	throws IOException {
		store.remove(key);
	}

	/**
	 * Returns the keys of this object store.
	 *
	 * @return the keys of this object store.
	 */
	public synchronized ValueProvider keys()
	throws IOException {
		return store.keys();
	}

}
