/*
 * Holds one preallocated runtime exception, reached through INSTANCE; the private constructor
 * keeps other code from creating more.
 */
package com.zenbenex;

class CachedException extends RuntimeException {
	
	private CachedException() {
		super();
	}
	
	static final CachedException INSTANCE = new CachedException();
}
