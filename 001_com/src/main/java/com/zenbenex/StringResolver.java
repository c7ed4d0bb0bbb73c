package com.zenbenex;

/**
 * Turns a name into the thing it names.
 * @param <T> what the names stand for
 */
public interface StringResolver<T>
{
	T resolve(String name);
}
