/*
 * Receives one value at a time and may fail with CacheException.
 */
package com.zenbenex;

public interface ValueConsumer {
	
	public void accept(Object value) throws CacheException;

}
