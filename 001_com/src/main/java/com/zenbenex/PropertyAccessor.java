/*
 * Reads and writes values on arbitrary objects through methods marked with PropertyBinding, picked
 * by a numeric index and an access kind. findAccessor scans only the object's own declared
 * methods, not inherited ones, and takes the first match; since reflection gives no fixed method
 * order, two methods with the same index and kind make the choice unpredictable. Every reflective
 * failure is rethrown wrapped in IllegalStateException.
 */
package com.zenbenex;

import java.lang.reflect.Method;

public class PropertyAccessor {

    private PropertyAccessor() {
    }

    /**
     * With no reader the object itself is rendered (empty text for null); a null property yields
     * null, and Boolean values map to strings[0] for true and strings[1] for false.
     */
    public static String getPropertyAsString(final Object obj, final int index) {
        String rv;
        var m = findAccessor(obj, index, AccessKind.READ);
        if (m == null) {
            return (obj == null) ? "" : obj.toString();
        }
        try {
            var o = m.invoke(obj);
            if (o == null) {
                rv = null;
            } else {
                if (Boolean.TRUE.equals(o)) {
                    rv = strings[0];
                } else if (Boolean.FALSE.equals(o)) {
                    rv = strings[1];
                } else {
                    rv = o.toString();
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return rv;
    }

    /**
     * Calls the first declared method flagged autoInvoke with no arguments; a result that is not a
     * ColumnKey fails the cast inside the try and is rethrown wrapped. Returns null for a null
     * object or when no method is flagged.
     */
    public static ColumnKey findAutoValue(Object obj) {
        if (obj != null) {
            Method[] declaredMethods = obj.getClass().getDeclaredMethods();
            for (int i = 0; i < declaredMethods.length; i++) {
                PropertyBinding annotation = declaredMethods[i].getAnnotation(PropertyBinding.class);
                if ((annotation != null) && (annotation.autoInvoke())) {
                    try {
                        return (ColumnKey) declaredMethods[i].invoke(obj);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns false only when no writer matches; the value is passed as the single argument to the
     * writer.
     */
    public static boolean setProperty(final Object obj, final int index, final Object value) {
        boolean rv = false;
        var m = findAccessor(obj, index, AccessKind.WRITE);
        if (m != null) {
            try {
                m.invoke(obj, value);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            rv = true;
        }
        return rv;
    }

    /**
     * Both index and kind must match; a null object gives null.
     */
    private static Method findAccessor(final Object obj, final int index, AccessKind access_kind) {
        Method rv = null;
        if (obj != null) {
            for (Method me : obj.getClass().getDeclaredMethods()) {
                var annotation = me.getAnnotation(PropertyBinding.class);
                if (annotation != null) {
                    if (annotation.index() == index) {
                        if (annotation.accessKind() == access_kind) {
                            rv = me;
                            break;
                        }
                    }
                }
            }
        }
        return rv;
    }
    private static final String[] strings;

    // decodes the obfuscated string constants
    static {
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            var chars = encoded[n].toCharArray();
            for (int pos = 0, len = chars.length; pos < len; pos++) {
                chars[pos] = (char) ((int) chars[pos] ^ switch (pos % 5) {
                    case 0 ->
                        38;
                    case 1 ->
                        32;
                    case 2 ->
                        63;
                    case 3 ->
                        29;
                    default ->
                        114;
                });
            }
            strings[n] = new String(chars).intern();
        }
    }
}
