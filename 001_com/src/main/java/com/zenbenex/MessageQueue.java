/*
 * A handoff between threads that carry StringPair values. Producers call enqueue, which appends an
 * entry and wakes any thread waiting on the monitor. A consumer calls take, which waits until
 * something is queued and then keeps only the latest entry. Only the newest value sent before each
 * take reaches the consumer.
 */
package com.zenbenex;

import java.util.LinkedList;

class MessageQueue {
    /**
     * Entries are appended at the tail, and take reads from the tail, so the newest entry wins; it
     * is guarded by this object's monitor.
     */
    private LinkedList<StringPair> queue;
    
    private MessageQueue() {
        this.queue = new LinkedList<StringPair>();
    }
    
    public void enqueue(final StringPair object) {
        synchronized (this) {
            this.queue.addLast(object);
            // notifyAll wakes every waiter, since more than one consumer may be blocked in take.
            this.notifyAll();
        }
    }
    
    // Blocks until an entry is available, returns the newest one and drops the rest.
    public StringPair take() throws InterruptedException {
        final int flag = BuildFlags.enabled;
        synchronized (this) {
            Object o;
            while (true) {
                if (this.queue.isEmpty()) {
                    o = this;
                    if (flag != 0) {
                        break;
                    }
                    // wait runs inside the loop, so the emptiness check is repeated after a
                    // spurious wakeup, or when another consumer has already emptied the queue.
                    this.wait();
                    if (flag == 0) {
                        continue;
                    }
                }
                o = this.queue.removeLast();
                break;
            }
            // Older entries queued before the newest one are discarded here, so a later take waits
            // for fresh input.
            this.queue.clear();
            return (StringPair)o;
        }
    }
    
    MessageQueue(final QueueOwner queueOwner) {
        this();
    }
}
