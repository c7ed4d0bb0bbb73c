/*
 * Doubly linked list node holding a key and a value. Its previous and next links stay null until
 * set, and all linking is left to callers.
 */
package com.zenbenex;

class ListNode
{

	private Object key;
	private ListNode previous;
	private ListNode next;
	private Object value;

	// Constructors
	ListNode(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	// Accessors
	Object getKey()
	{
		return key;
	}

	ListNode getPrevious()
	{
		return previous;
	}

	ListNode getNext()
	{
		return next;
	}

	Object getValue()
	{
		return value;
	}

	// Mutators
	void setKey(Object key)
	{
		this.key = key;
	}

	void setPrevious(ListNode previous)
	{
		this.previous = previous;
	}

	void setNext(ListNode next)
	{
		this.next = next;
	}

	void setValue(Object value)
	{
		this.value = value;
	}
}
