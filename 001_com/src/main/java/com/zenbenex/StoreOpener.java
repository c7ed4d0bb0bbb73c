package com.zenbenex;

import java.io.IOException;
import java.util.Properties;

/**
 * Opens a record store file: the store itself, behind a cache of the objects
 * last used.
 */
public final class StoreOpener implements Opener {
	private static final int CACHE_SIZE = 1000;

	@Override
	public Store open(String name, Properties properties) throws IOException {
		return new CachingStore(new PersistentObjectStore(name), new LruPolicy(CACHE_SIZE));
	}
}
