/*
 * Serializer2 implementation that hands both directions to Serializer's static methods.
 */
package com.zenbenex;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;

public class JavaSerializer implements Serializer2 {
    private static final long serialVersionUID = 2631657408129608540L;
    /**
     * Shared instance. The class holds no state of its own, so one object can serve every caller.
     */
    public static final JavaSerializer INSTANCE = new JavaSerializer();

    @Override
    public Object deserialize(byte[] bytes) throws IOException {
        try {
            return Serializer.deserialize(bytes);
        } catch (ClassNotFoundException e) {
            // deserialize declares only IOException, so a missing class is rethrown unchecked with
            // the original exception as its cause.
            throw new UndeclaredThrowableException(e);
        }
    }

    @Override
    public byte[] serialize(Object object) throws IOException {
        return Serializer.serialize(object);
    }
}
