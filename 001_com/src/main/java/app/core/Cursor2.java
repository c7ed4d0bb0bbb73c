/*
 * Cursor contract: count items, take or peek at the next one, and add items.
 */
package app.core;

import java.util.NoSuchElementException;

public interface Cursor2 {
	
	int size();

	Object next() throws NoSuchElementException;
	
	void add(Object o);

	Object peek() throws NoSuchElementException;
}
