/*
 * A Runnable that checks the owner's input field and updates the owner's state and its connection.
 * It reaches everything through host.owner. When BuildFlags.mode is 0, blank input disables via
 * setCancelEnabled(false, ...), shows the LBS message and returns. Non-blank input enables and
 * then clears the connection's message. With a nonzero mode the check is skipped and only clear
 * runs.
 */
package com.zenbenex;

class TextCheckTask implements Runnable {

    private static final java.lang.String LBS;

    final DocumentChangeListener host;

    TextCheckTask(DocumentChangeListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        int flag = com.zenbenex.BuildFlags.mode;
        if (flag == 0) {
            // trim() makes whitespace-only input count as blank.
            if (this.host.owner.input.getText().trim().length() == 0) {
                this.host.owner.setCancelEnabled(false, this.host.owner.connection);
                this.host.owner.connection.showInfo(com.zenbenex.TextCheckTask.LBS);
                return;
            }
            this.host.owner.setCancelEnabled(true, this.host.owner.connection);
        }
        this.host.owner.connection.clear();
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static java.lang.String decode(java.lang.String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // For example index 3 is XORed with 87.
            switch (index % 5) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 30;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new java.lang.String(chars).intern();
    }

    static {
        // Decoded once when the class loads and then reused for every run.
        LBS = com.zenbenex.TextCheckTask.decode("");
    }
}
