/*
 * Wraps four Tracer values as fixed display constants whose text comes from EventBus.describe, so
 * they can be shown directly wherever toString is used.
 */
package com.zenbenex;

import app.core.Tracer;

class DisplayOption {
    public static final DisplayOption TREE = new DisplayOption(Tracer.TREE);
    public static final DisplayOption PLAIN = new DisplayOption(Tracer.PLAIN);
    public static final DisplayOption REVERSE = new DisplayOption(Tracer.REVERSE);
    public static final DisplayOption UNIQUE = new DisplayOption(Tracer.UNIQUE);
    final Tracer kind;

    /**
     * Private, so the four constants are the only instances.
     */
    private DisplayOption(Tracer tracer) {
        this.kind = tracer;
    }

    @Override
    public String toString() {
        return EventBus.describe(this.kind);
    }
}
