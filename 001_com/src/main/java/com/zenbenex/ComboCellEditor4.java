/*
 * Edits table cells through a combo box that ComponentFactory builds from the given items. The
 * combo box's width hint comes from a prototype display value, decoded once when the class loads.
 */
package com.zenbenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboCellEditor4 extends DefaultCellEditor {
    private static final String prototype;
    static {
        prototype = decode("");
    }
    // XOR-decodes an encoded string; strings of at most one char get their first char decoded before the length check
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        boolean decodeNext = chars.length == 1;
        // Each char is XORed with one of five keys chosen by index % 5, so the keys repeat every
        // five chars. Running the same pass twice returns the input.
        while (decodeNext || index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
            decodeNext = false;
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
    public ComboCellEditor4(Object[] items) {
        // DefaultCellEditor keeps the combo box passed to super, so getComponent returns it here.
        // With a prototype set, JComboBox sizes itself from that value instead of measuring every
        // item.
        super(ComponentFactory.createComboBox(items, null, null));
        ((JComboBox) getComponent()).setPrototypeDisplayValue(prototype);
    }
}
