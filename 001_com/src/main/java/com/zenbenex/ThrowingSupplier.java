package com.zenbenex;

/**
 * A supplier that can throw exceptions
 */
public interface ThrowingSupplier {
	Object get() throws Exception;
}
