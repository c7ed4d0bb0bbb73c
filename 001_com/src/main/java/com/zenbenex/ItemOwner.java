package com.zenbenex;

/** The owner of an {@link ItemCollector}; nothing reads it. */
class ItemOwner {
}
