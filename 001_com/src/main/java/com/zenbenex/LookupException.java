/*
 * Exception that carries a detail string and a code string alongside its message; all three are
 * fixed by the constructor and read back through the getters.
 */
package com.zenbenex;

public class LookupException extends Exception {

    public LookupException(String message, String detail, String code)
    {
        super(message);
        this.detail = detail;
        this.code = code;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getCode()
    {
        return code;
    }

    private final String detail;
    private final String code;
}
