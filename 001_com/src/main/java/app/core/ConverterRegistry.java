package app.core;

import java.util.Hashtable;

/**
 * Maps classes to handlers that turn objects of these classes into strings.
 *
 * @see Instantiator
 * @see Describable
 */
public class ConverterRegistry {

    Hashtable handlers = new Hashtable();

    /**
     * The handler used when none is registered for a class.
     */
    static Describable defaultHandler;

    public static void registerHandler(Binder binder, String type, String className) {
        Log.debug(strings[2] + className + strings[0] + type + strings[4]);

        Describable handler = (Describable) Instantiator.instantiate(className, Describable.class, null);
        if (handler == null) {
            Log.warn(strings[1] + className + strings[4]);
            return;
        }
        try {
            binder.setHandler(Keys.loadClass(type), handler);
        } catch (ClassNotFoundException e) {
            Log.warnWithTrace(strings[3] + type + strings[4], e);
        }
    }

    /**
     * Formats any object into a string by delegating to a handler that is
     * registered for the class or the first registered super class of the
     * object.
     *
     * @param o the object.
     * @return the formatted string.
     */
    public String format(Object o) {
        if (o == null) {
            return null;
        } else {
            return lookupHandler(o.getClass()).describe(o);
        }
    }

    public Describable findHandler(Object o) {
        if (o == null) {
            return null;
        } else {
            return lookupHandler(o.getClass());
        }
    }

    public Describable lookupHandler(Class cls) {
        Describable cbt;

        for (Class c = cls; c != null; c = c.getSuperclass()) {

            cbt = (Describable) handlers.get(c);
            if (cbt != null) {
                return cbt;
            }

            cbt = lookupInterfaceHandler(c);
            if (cbt != null) {
                return cbt;
            }
        }

        return defaultHandler;
    }

    Describable lookupInterfaceHandler(Class cls) {

        Describable cb = null;
        do {
            // query class
            cb = (Describable) handlers.get(cls);
            if (cb != null) {
                break;
            }

            // find by interfaces
            Class cl[] = cls.getInterfaces();
            int i = 0;
            while (i < cl.length) {
                cb = lookupInterfaceHandler(cl[i]);
                if (cb != null) {
                    break;
                }
                i++;
            }
        } while (false);

        return cb;
    }

    /**
     * Returns the default handler.
     *
     * @return the default handler.
     */
    public Describable getDefaultHandler() {
        return defaultHandler;
    }

    public void clear() {
        handlers.clear();
    }

    public void putHandler(Class cls, Describable handler) {
        handlers.put(cls, handler);
    }

    private static final String[] strings;

    static {
        // Strings are stored XOR-encoded with a five-value key
        String[] encoded = {"", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
        defaultHandler = new ToStringFormatter();
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
