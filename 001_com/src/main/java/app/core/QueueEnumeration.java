/*
 * Walks a LinkedQueue's chain of nodes from the head it captured at construction, giving one value
 * per nextElement call.
 */
package app.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the values of a LinkedQueue from its head.
 */
class QueueEnumeration implements Enumeration {
	private QueueNode node;

	QueueEnumeration(LinkedQueue queue) {
		this.node = queue.head;
	}

	@Override
	public boolean hasMoreElements() {
		return node != null;
	}

	@Override
	public Object nextElement() {
		if (node == null) {
			throw new NoSuchElementException();
		}
		Object value = node.value;
		// Advancing before returning leaves node null after the last value, which ends
		// hasMoreElements.
		node = node.next;
		return value;
	}
}
