/*
 * Singleton that, once at class load, reads a value through a privileged SystemPropertyAction and
 * records whether it equals a stored key. isVerified then reports that fixed result. Any failure
 * during the read, including a denied permission, leaves the result false.
 */
package com.zenbenex;

import java.security.AccessController;

class SecurityCheck
{
    public boolean isVerified()
    {
        return verified;
    }

    private SecurityCheck()
    {
        try
        {
            Object value = AccessController.doPrivileged(new SystemPropertyAction(this));
            // String.equals returns false for a null value, so a missing value counts as
            // unverified.
            verified = key.equals(value);
        }
        catch (Throwable t)
        {
            verified = false;
        }
    }

    static SecurityCheck getInstance()
    {
        return INSTANCE;
    }

    private static final SecurityCheck INSTANCE;

    /**
     * Set only in the constructor and never changed afterwards.
     */
    private boolean verified;

    static {
        // Each character is XORed with one of five values picked by its position modulo 5.
        char [] strArray = "".toCharArray();
        for (int i = 0; i < strArray.length; i++) {
            switch (i % 5) {
                case 0: strArray[i] ^= 95; break;
                case 1: strArray[i] ^= 80; break;
                case 2: strArray[i] ^= 14; break;
                case 3: strArray[i] ^= 75; break;
                default:
                    strArray[i] ^= 74; break;
            }
        }
        key = new String(strArray).intern();
        // The instance needs the key, so it is created after it
        INSTANCE = new SecurityCheck();
    }
	private static final String key;
}
