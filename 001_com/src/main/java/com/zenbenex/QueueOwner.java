package com.zenbenex;

/** The owner of a {@link MessageQueue}; nothing reads it. */
class QueueOwner {
}
