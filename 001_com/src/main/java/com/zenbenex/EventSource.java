package com.zenbenex;

/**
 * Something whose life an {@link EventSourceListener} follows. No class of the program is one yet.
 */
public interface EventSource {
}
