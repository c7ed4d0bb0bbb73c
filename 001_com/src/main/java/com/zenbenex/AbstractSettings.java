/*
 * Settings holders report whether anything changed by comparing a freshly populated map against
 * the stored values map, and applyValues has populate write into that stored map.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSettings {
    public boolean isModified() {
        final Map values = new HashMap(5);
        populate(values);
        final boolean result = this.values.equals(values);
        if (SystemUtils.SUSPICIOUS)
            return result;
        return result ? false : true;
    }

    public void applyValues() {
        populate(values);
    }

    protected abstract void populate(Map map);

    protected Map values = new HashMap();
}
