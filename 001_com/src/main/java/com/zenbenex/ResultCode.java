/*
 * Immutable holder for an integer result code with an optional message and cause. The shorter
 * constructors pass null for the parts they omit.
 */
package com.zenbenex;

public class ResultCode
{
    public static final int CODE_ONE   = 1;
    public static final int CODE_TWO   = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR  = 4;

    public static final ResultCode DEFAULT_RESULT = new ResultCode(CODE_ONE);

    private final int code;
    private final String message;
    private final Throwable cause;

    public ResultCode(int code)
    {
        this(code, null);
    }

    public ResultCode(int code, String message)
    {
        this(code, message, null);
    }

    public ResultCode(int code, String message, Throwable cause)
    {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }

    public String getMessage()
    {
        return message;
    }
    
    public int getCode()
    {
        return code;
    }

    /**
     * True only for CODE_ONE, which DEFAULT_RESULT also uses; codes 2 to 4 and any other value
     * give false.
     */
    public boolean isSet()
    {
    	return getCode() == CODE_ONE;
    }
}
