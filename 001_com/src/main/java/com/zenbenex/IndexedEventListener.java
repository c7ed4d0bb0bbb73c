/*
 * Listener contract with a single callback that receives an IndexedEvent.
 */
package com.zenbenex;

import java.util.EventListener;

public interface IndexedEventListener
extends EventListener
{
    public abstract void handle(IndexedEvent indexedevent);
}
