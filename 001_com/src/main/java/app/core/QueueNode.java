package app.core;

/**
 * Element of a LinkedQueue.
 */
class QueueNode {
	Object value;
	QueueNode next;

	QueueNode(Object value) {
		this.value = value;
	}
}
