package com.zenbenex;

/**
 * A settings choice of which DefaultValues reads the standard one; value() is its key, hidden (blank) like the
 * program's other texts.
 */
final class LabelOption {
    static final LabelOption STANDARD = new LabelOption("");

    private final String key;

    private LabelOption(String key) {
        this.key = key.intern();
    }

    String value() {
        return key;
    }
}
