/*
 * Contract for turning an object into bytes and back, where either direction may throw
 * IOException; implementations must also be Serializable.
 */
package com.zenbenex;

import java.io.IOException;
import java.io.Serializable;

public interface Serializer2 extends Serializable {

	byte[] serialize(Object object) throws IOException;

	Object deserialize(byte[] bytes) throws IOException;
}
