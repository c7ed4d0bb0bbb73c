/*
 * Loads content by creating a new Worker, storing it in the inherited cache under one shared
 * static key, and returning that same Worker.
 */
package com.zenbenex;

public class ContentCache extends AbstractContentCache {
    private static final Object lookupKey;

    @Override
    protected Content loadContent(SettingsProvider provider) {
        final Worker worker = Worker.create();

        cache.put(lookupKey, worker);

        return worker;
    }

    static {
        lookupKey = ("").intern();
    }

}
