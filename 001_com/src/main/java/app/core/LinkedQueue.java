/*
 * Keeps a singly linked chain with head, tail and a size counter. enqueue and addLast append at
 * the tail, add pushes at the head, and next and peek work on the head. Enqueue then next
 * therefore behaves FIFO, while add then next behaves LIFO. When empty, head and tail are both
 * null and size is 0.
 */
package app.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class LinkedQueue implements ObjectQueue, Cursor2
{

    public LinkedQueue()
    {
    }

    /**
     * Equivalent to addLast.
     */
    @Override
    public void enqueue(Object object)
    {
        addLast(object);
    }

    /**
     * Equivalent to enqueue.
     */
    @Override
    public void addLast(Object object)
    {
        QueueNode salt = new QueueNode(object);
        // Emptiness is judged by size, so size must stay in step with head and tail.
        if (this.size == 0)
        {
            head = salt;
            tail = salt;
            size = 1;
        }
        else
        {
            tail.next = salt;
            tail = salt;
            size++;
        }
    }

    @Override
    public Object get(int index) throws NoSuchElementException
    {
        // Walks linearly from head; an index below 0, or at or past size, finds no match and
        // throws. After enqueue A, enqueue B, add C, get(1) returns A.
        int i = 0;
        for (QueueNode node = head; node != null; node = node.next)
        {
            if (index == i)
            {
                return node.value;
            }

            i++;
        }

        throw new NoSuchElementException();
    }

    @Override
    public Enumeration iterator()
    {
        return new QueueEnumeration(this);
    }

    @Override
    public int size()
    {
        return size;
    }

    @Override
    public boolean contains(Object object)
    {
        for (QueueNode node = head; node != null; node = node.next)
        {
            if (node.value.equals(object))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public int count()
    {
        return size;
    }

    @Override
    public Object next()
    {
        return removeFirst();
    }

    @Override
    public void add(Object object)
    {
        insertFirst(object);
    }

    @Override
    public Object peek()
    {
        if (this.head != null)
        {
            return head.value;
        }
        else
        {
            throw new NoSuchElementException();
        }
    }

    protected Object removeFirst()
    {
        Object result;

        if (this.head != null)
        {
            result = head.value;
        }
        else
        {
            throw new NoSuchElementException();
        }

        this.head = head.next;
        this.size--;

        // Clearing tail keeps the empty state consistent, so insertFirst can detect it by tail ==
        // null.
        if (this.head == null)
        {
            this.tail = null;
        }

        return result;
    }

    protected void insertFirst(Object object)
    {
        QueueNode node = head;

        this.head = new QueueNode(object);
        head.next = node;
        this.size++;

        if (this.tail == null)
        {
            this.tail = head;
        }
    }

    protected int size;
    protected QueueNode head;
    protected QueueNode tail;
}
