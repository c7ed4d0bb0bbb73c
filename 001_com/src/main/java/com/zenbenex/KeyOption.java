package com.zenbenex;

/**
 * A settings choice of which DefaultValues reads the standard one; value() is its key, hidden (blank) like the
 * program's other texts.
 */
final class KeyOption {
    static final KeyOption STANDARD = new KeyOption("");

    private final String key;

    private KeyOption(String key) {
        this.key = key.intern();
    }

    String value() {
        return key;
    }
}
