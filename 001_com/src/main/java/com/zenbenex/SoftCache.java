package com.zenbenex;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Two-level cache. Every entry is kept in a delegate cache and also in a map
 * of references whose cleared entries are collected through a reference
 * queue.
 */
public class SoftCache implements ObjectRegistry2 {

  /** The primary cache of references. */
  private Map entries;

  /** The queue of cleared references. */
  private final ReferenceQueue queue = new ReferenceQueue();

  /** The delegate that serves as the second-level cache. */
  private ObjectRegistry2 delegate;

  private static final String[] strings;
  static {
    String[] strings_ = new String[3];
    for (int i = 0; i < strings_.length; i++) {
      char[] array = "".toCharArray();
      int n = array.length;
      int k = 0;
      // Each character is XORed with a rotating five-value key
      while (k < n) {
        array[k] = (char) (array[k] ^ (k % 5 == 0 ? 0x56 : (k % 5 == 1 ? 0x28 : (k % 5 == 2 ? 0x05 : (k % 5 == 3 ? 0x60 : 0x76)))));
        ++k;
      }
      strings_[i] = new String(array).intern();
    }
    strings = strings_;
  }

  /** The starting capacity of the map. */
  private static final int INITIAL_CAPACITY = 128;

  /** The load factor of the map. */
  private static final float LOAD_FACTOR = 1.5f;

  /**
   * Creates an instance with default parameters and a default second-level
   * cache.
   */
  public SoftCache() {
    this(new LruPolicy(INITIAL_CAPACITY));
  }

  /**
   * Creates an instance with the given 2nd-level cache.
   *
   * @param delegate the 2nd-level cache.
   * @throws NullPointerException if null parameter.
   */
  public SoftCache(ObjectRegistry2 delegate) throws NullPointerException {
    this(LOAD_FACTOR, delegate);
  }

  /**
   * Creates an instance with the given 2nd-level cache and load factor.
   *
   * @param delegate the 2nd-level cache.
   * @param loadFactor the load factor of primary cache.
   * @throws NullPointerException if null parameter.
   * @throws IllegalArgumentException if invalid arguments given to members.
   */
  public SoftCache(float loadFactor, ObjectRegistry2 delegate)
            throws IllegalArgumentException, NullPointerException {
    if (NullSink.level == 0) {
      try {
        if (delegate == null) {
          throw new NullPointerException(strings[0]);
        }
      } catch (IllegalArgumentException ex) {
        throw ex;
      }
      this.delegate = delegate;
      this.entries = new HashMap(INITIAL_CAPACITY, loadFactor);
    }
  }

  /**
   * Adds an object to be notified of cache operations.
   *
   * @param consumer the object to notify.
   */
  @Override
  public void register(ValueConsumer consumer) throws IllegalArgumentException {
    delegate.register(consumer);
  }

  /**
   * Returns the entries of the delegate.
   *
   * @return the entries of the delegate.
   */
  @Override
  public Enumeration entries() {
    return delegate.entries();
  }

  /**
   * Gets an object from the cache.
   *
   * @param key the key of the object.
   * @return the value of the object.
   */
  @Override
  public Object get(Object key) {
    int p = NullSink.level;

    Object obj = delegate.get(key);
    Object found = obj;
    if (p == 0) {
      if (obj != null) {
        return obj;
      }
      expungeStaleEntries();
      found = entries.get(key);
    }
    KeyedSoftReference ref = (KeyedSoftReference) found;

    Object value = ref;
    if (p == 0) {
      if (ref == null) {
        return null; // No such entry
      }
      obj = ref.getReferent();
      value = obj;
    }

    if (value == null) {
      return null; // Entry was cleared
    }

    try {
      delegate.put(key, obj); // Put entry in secondary cache
    } catch (CacheException ex) {
      entries.remove(key);
      obj = null;
    }

    return obj;
  }

  /**
   * Adds an object to the cache.
   *
   * @param key the key of the object.
   * @param value the value of the object.
   * @throws CacheException if the delegate rejects the entry.
   */
  @Override
  public void put(Object key, Object value) throws CacheException {
    int p = NullSink.level;

    if (p == 0 && key == null) {
      throw new IllegalArgumentException(strings[1]);
    }

    if (p != 0) {
      return;
    }

    if (value == null) {
      throw new IllegalArgumentException(strings[2]);
    }

    delegate.put(key, value);
    expungeStaleEntries();
    entries.put(key, new KeyedSoftReference(key, value, queue));
  }

  /**
   * Removes an object from the cache.
   *
   * @param key the key of the object to remove.
   */
  @Override
  public void remove(Object key) {
    entries.remove(key);
    delegate.remove(key);
  }

  /** Removes all objects from both caches. */
  @Override
  public void clear() {
    entries.clear();
    delegate.clear();
  }

  /**
   * Removes an object from the registered collection.
   *
   * @param consumer the object to remove.
   */
  @Override
  public void unregister(ValueConsumer consumer) {
    delegate.unregister(consumer);
  }

  /** Removes any elements found in the reference queue. */
  private final void expungeStaleEntries() {
    int p = NullSink.level;

    Reference ref = queue.poll();
    while (ref != null) {
      Object key = ((KeyedSoftReference)ref).getKey();
      entries.remove(key);
      ref = queue.poll();
      if (p != 0) break;
    }
  }
}
