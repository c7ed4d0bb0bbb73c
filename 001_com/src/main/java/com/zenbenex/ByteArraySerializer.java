/*
 * Passes byte arrays through both ways unchanged: deserialize returns its argument and serialize
 * only casts, so a non-array object throws ClassCastException.
 */
package com.zenbenex;

import java.io.IOException;

public final class ByteArraySerializer implements Serializer2 {
	private static final long serialVersionUID = -7200737327412514272L;

	public static final ByteArraySerializer INSTANCE = new ByteArraySerializer();

	@Override
	public Object deserialize(byte[] value) throws IOException {
		return value;
	}

	@Override
	public byte[] serialize(Object o) throws IOException {
		return (byte[]) o;
	}
}
