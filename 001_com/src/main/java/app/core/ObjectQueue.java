/*
 * Declares a first-in queue of objects that can be added to, read by position, enumerated,
 * searched and counted.
 */
package app.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Queue of objects in insertion order.
 */
public interface ObjectQueue {

	void enqueue(Object object);

	void addLast(Object object);

	Object get(int index) throws NoSuchElementException;

	Enumeration iterator();

	boolean contains(Object object);

	int count();
}
