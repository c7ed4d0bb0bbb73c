/*
 * Shows a message dialog as a background window action. It builds the dialog from a fixed table of
 * stored strings with the task's name placed inside the body text. It then sets the OK button
 * label and makes the dialog visible. No result is returned.
 */
package com.zenbenex;

import java.awt.Window;

class OpenDialogTask extends BackgroundWindowAction {
    final String name;
    final DialogHost owner;
    /**
     * Seven strings are decoded once at class load. In doInBackground, index 0 is the first text
     * argument, 3, the name, 1, 4, 5 and 2 are joined in that order as the second, and 6 labels
     * the OK button.
     */
    private static final String[] messages;
    
    static {
        final String[] s = new String[7];
        s[0] = decode("");
        s[1] = decode("");
        s[2] = decode("");
        s[3] = decode("");
        s[4] = decode("");
        s[5] = decode("");
        s[6] = decode("");
        messages = s;
    }
    
    OpenDialogTask(final DialogHost owner, final String name) {
        this.owner = owner;
        this.name = name;
    }
    
    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(final String encoded) {
        // The input is copied to a char array, so the caller's string is left unchanged, and each
        // character is keyed by its position modulo 5.
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // intern returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }
    
    @Override
    protected Object doInBackground(final Window window) throws Exception {
        // The name goes between messages[3] and messages[1]. Null is passed for the two trailing
        // dialog arguments.
        final MessageDialog d = DialogFactory.createMessageDialog(window, OpenDialogTask.messages[0], OpenDialogTask.messages[3] + this.name + OpenDialogTask.messages[1] + OpenDialogTask.messages[4] + OpenDialogTask.messages[5] + OpenDialogTask.messages[2], (Object[][]) null, null);
        d.setOkText(OpenDialogTask.messages[6]);
        d.setVisible(true);
        return null;
    }
}
