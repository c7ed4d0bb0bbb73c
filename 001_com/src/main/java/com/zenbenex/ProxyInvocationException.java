package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * Standard runtime exception.
 * <p>
 * Similar to {@link java.lang.reflect.UndeclaredThrowableException}.
 */
public class ProxyInvocationException extends UndeclaredThrowableException
{
    public static boolean enabled;

    /**
     * Creates an exception that wraps the specified exception.
     */
    public ProxyInvocationException(Throwable cause)
    {
        super(cause);
    }
    /**
     * Creates an exception with the specified text.
     */
    public ProxyInvocationException(String s)
    {
        super(null, s);
    }
    /**
     * Creates an exception that wraps the specified exception
     * and returns text as the message.
     */
    public ProxyInvocationException(String s, Throwable cause)
    {
        super(cause, s);
    }
}
