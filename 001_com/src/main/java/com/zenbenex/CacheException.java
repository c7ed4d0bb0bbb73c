package com.zenbenex;

import java.io.IOException;

/**
 * Thrown when a cache cannot make room: the entry it had to write away could
 * not be written.
 */
public class CacheException extends Exception {
	private static final long serialVersionUID = 1L;

	public CacheException(IOException cause) {
		super(cause);
	}
}
