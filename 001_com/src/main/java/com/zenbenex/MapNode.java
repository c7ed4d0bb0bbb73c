package com.zenbenex;

import java.io.Serializable;

/**
 * A node of the hashed map kept on the store: a bucket of keys and values ({@link ListMapNode}).
 */
abstract class MapNode implements Serializable {
}
