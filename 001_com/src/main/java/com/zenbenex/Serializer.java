/*
 * Round-trips an object through in-memory object streams; each call makes its own streams, so the
 * class holds no state.
 */
package com.zenbenex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization of one object to and from bytes.
 */
final class Serializer {

	private Serializer() {
	}

	static byte[] serialize(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes buffered data, so the byte array taken after it is complete.
		out.close();
		return bytes.toByteArray();
	}

	static Object deserialize(byte[] bytes) throws ClassNotFoundException, IOException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
