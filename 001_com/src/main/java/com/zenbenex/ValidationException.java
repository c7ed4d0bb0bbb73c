package com.zenbenex;

import app.core.BaseException;

/**
 * Exception that carries a detail string.
 */

public class ValidationException extends BaseException
{
    private String detail;
     
    private static final long serialVersionUID = 19190115L;

    /**
     * Constructs a new exception instance with a detail string.
     *
     * @param msg The detail string, which must not be {@code null}. 
     */

    public ValidationException(String msg)
    {
        if (null == msg)
        {
            throw new NullPointerException ();
        }

        detail = msg;
    }

    /**
     * Returns the detail string of this exception instance.
     *
     * @return The detail string.
     */

    public String getDetail()
    {
        return detail;
    }

    /**
     * Returns the fixed message text of this exception.
     *
     * @return The message text.
     */

    @Override
    public String getMessage()
    {
        return message;
    }

    private static final String message =
        "";
}
