/*
 * Holds one process-wide locale for resource bundle lookups. getBundle(name) uses it, while the
 * two-argument form ignores it.
 */
package com.zenbenex;

import java.util.Locale;
import java.util.ResourceBundle;

public final class LocaleBundles
{
    /**
     * Taken from the JVM default once, at class load, and later changes to Locale.getDefault are
     * not followed.
     */
    private static Locale locale = Locale.getDefault();

    public static ResourceBundle getBundle(String name)
    {
        return ResourceBundle.getBundle(name, locale);
    }
    
    public static ResourceBundle getBundle(String name, Locale locale)
    {
        return ResourceBundle.getBundle(name, locale);
    }

    public static Locale getLocale()
    {
        return locale;
    }

    public static void setLocale(Locale locale)
    {
        // Affects only later getBundle(name) calls.
        LocaleBundles.locale = locale;
    }
}
