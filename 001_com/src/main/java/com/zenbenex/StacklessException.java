package com.zenbenex;

/**
 * <p>A runtime exception that records no stack trace.</p>
 * 
 */
public class StacklessException extends RuntimeException {
	@Override
	public Throwable fillInStackTrace() {
        return null;
    }
}
