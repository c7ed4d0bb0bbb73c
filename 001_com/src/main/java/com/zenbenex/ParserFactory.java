/*
 * Creates a Store by loading an Opener implementation whose class name is read from the given
 * properties, then hands it the argument and the same properties. The one-argument form passes
 * empty properties, so the default class name always applies there.
 */
package com.zenbenex;

import java.io.IOException;
import java.util.Properties;

public final class ParserFactory {

    private static final String[] strings;

    public static Store createParser(String str) throws IOException {
        return createParser(str, new Properties());
    }

    public static Store createParser(String param, Properties properties) throws IOException {
        boolean flag = ProxyInvocationException.enabled;
        // Both the property key and the default class name come from the strings table unmasked in
        // the static block.
        String openerClassName = properties.getProperty(strings[0], strings[3]);
        Opener opener;
        try {
            // The class needs a public no-argument constructor. A missing class, a failed
            // construction or a class that is not an Opener all surface as
            // IllegalArgumentException naming the class and the cause's type and message.
            // IOException from open is not caught here and propagates to the caller.
            opener = (Opener) Class.forName(openerClassName).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(strings[2] + openerClassName +
                    strings[4] + e.getClass().getName() + strings[1] +
                        e.getMessage() + "");
        }
        Store parser = opener.open(param, properties);
        // Successful creations are counted in Flags.counter only while
        // ProxyInvocationException.enabled is set.
        if (flag) {
            int counter = Flags.counter;
            Flags.counter = counter + 1;
        }
        return parser;
    }

    static {
        // Same XOR unmasking as the other tables, with keys cycling every five characters.
        String[] encoded = new String[]{"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int pos = 0;
            // strings of at most one character are unmasked once before the length check
            boolean first = length == 1;
            while (first || pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 16;
                        break;
                    case 3:
                        mask = 29;
                        break;
                    default:
                        mask = 114;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
                pos++;
                first = false;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

}
