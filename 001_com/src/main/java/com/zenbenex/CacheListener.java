package com.zenbenex;

import java.io.IOException;

class CacheListener implements ValueConsumer
{
  CacheListener(CachingStore cachingStore)
  {
	this.store = cachingStore;
  }

  
  /**
   * Writes a valid entry through to the store.
   * @param key the cache entry
   */
  @Override
  public void accept(final Object key) throws CacheException
  {
	CacheEntry entry = (CacheEntry)key;  
	
    try
    {
      if (Debug2.flag == 0 && entry.valid)
    	  store.delegate.put(entry.expiry, entry.value, entry.source);
    } 
    
    catch (final IOException e) 
    {
      throw new CacheException(e);
    }
  }
  
  final CachingStore store;
}
