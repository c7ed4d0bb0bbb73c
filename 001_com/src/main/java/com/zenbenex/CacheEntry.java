/*
 * Holds one cached value together with its expiry time, its Serializer2 source and a validity
 * flag.
 */
package com.zenbenex;

final class CacheEntry
{
  boolean valid;
  long expiry;
  Object value;
  Serializer2 source;

  CacheEntry(long time, Object val, Serializer2 type,
      boolean isValid)
  {
    expiry = time;
    value = val;
    source = type;
    valid = isValid;
  }
}
