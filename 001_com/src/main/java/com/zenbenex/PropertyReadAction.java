/*
 * Reads one system property as a PrivilegedAction, the form that AccessController.doPrivileged
 * runs. The property's name is built once, when the class loads, by the static block below.
 */
package com.zenbenex;

import java.security.PrivilegedAction;

class PropertyReadAction implements PrivilegedAction {
	final PropertyHolder owner;

	PropertyReadAction(PropertyHolder propertyHolder) {
        this.owner = propertyHolder;
    }

	@Override
	public Object run() {
        return System.getProperty(strings);
    }

    private final static String strings;

    static {
        // decodes the XOR-obfuscated constant
        char[] chars = "".toCharArray();
        int len = chars.length;
        int charNum = 0;
        while (charNum < len) {
            int keyChar;
            // The XOR key cycles with period five: character i uses the key for i mod 5, so
            // characters 0 and 5 share a key.
            switch (charNum % 5) {
                case 0: keyChar = 113; break;
                case 1: keyChar = 11; break;
                case 2: keyChar = 74; break;
                case 3: keyChar = 58; break;
                default: keyChar = 7;
            }
            chars[charNum] = (char) (chars[charNum] ^ keyChar);
            charNum++;
        }
        strings = new String(chars).intern();
    }
}
