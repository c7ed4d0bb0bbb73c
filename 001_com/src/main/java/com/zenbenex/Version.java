/*
 * A mutable pair of major and minor numbers that can be cloned. clone copies both int fields, so
 * the copy changes independently of the source.
 */
package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;

public class Version
implements Cloneable
{
    protected int minor;

    protected int major;

    public Version(int maj, int min)
    {
        minor = 1;
        major = 1;
        major = maj;
        minor = min;
    }

    public Object clone()
    {
        try {
            Object result = super.clone();
            return result;
        }
        catch (CloneNotSupportedException cse) {
            // Wrapping the exception in an unchecked one lets clone declare no checked exception.
            throw new UndeclaredThrowableException(cse, cloneErrorMessage);
        }
    }

    public int getMinor()
    {
        return minor;
    }

    public int getMajor()
    {
        return major;
    }

    /**
     * The setters accept any int with no range check.
     */
    public void setMinor(int _minor)
    {
        minor = _minor;
    }

    public void setMajor(int _major)
    {
        major = _major;
    }

    public String toString()
    {
        // The two numbers are joined with no separator, so major 2 and minor 10 give "210".
        return major + "" + minor;
    }

    private static final String cloneErrorMessage;
    // the message is stored XOR-masked and unmasked once on class load
    static {
        char[] chars = "".toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int mask;
            switch (j % 5) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 11;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 53;
                    break;
            }
            chars[j] = (char) (chars[j] ^ mask);
        }
        cloneErrorMessage = new String(chars).intern();
    }
}
