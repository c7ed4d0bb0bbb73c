/*
 * Holds a named set of distinct strings in a HashSet, so values come back in no particular order.
 * remove reports whether the set is left empty, which lets a caller discard a set once its last
 * value is gone. toString prints the name followed by the values in brackets, separated by a
 * string assigned in the static block.
 */
package com.zenbenex;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NamedStringSet {
    /**
     * Placed only between values in toString, never before the first.
     */
    private static final String separator;
    /**
     * getValues returns this very set, so changes made through it reach this object.
     */
    Set<String> values = new HashSet();
    String name;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int limit = length;
        char[] buffer = chars;
        int step;
        if (length == 1) {
            step = 0;
        } else {
            step = 1;
        }
        while (true) {
            if (step == 0) {
                char[] work = buffer;
                int position = index;
                while (true) {
                    char c = work[position];
                    int key;
                    switch (index % 5) {
                        case 0:
                            key = 96;
                            break;
                        case 1:
                            key = 124;
                            break;
                        case 2:
                            key = 18;
                            break;
                        case 3:
                            key = 32;
                            break;
                        default:
                            key = 101;
                            break;
                    }
                    work[position] = (char) (c ^ key);
                    index++;
                    if ((limit = limit) != 0) {
                        break;
                    }
                    work = buffer;
                    position = limit;
                }
                step = 1;
                continue;
            }
            if ((limit = limit) <= index) {
                String value = new String(buffer).intern();
                int remaining = limit;
                separator = value;
                break;
            }
            step = 0;
        }
    }

    public NamedStringSet(String name) {
        this.name = name;
    }

    /**
     * Builds a set that already holds one value.
     */
    public NamedStringSet(String name, String value) {
        this(name);
        this.values.add(value);
    }

    public void add(String value) {
        this.values.add(value);
    }

    public String getName() {
        return this.name;
    }

    public Collection<String> getValues() {
        return this.values;
    }

    /**
     * Returns true whenever the set is empty afterwards, including when the value was absent from
     * an already empty set.
     */
    public boolean remove(String value) {
        this.values.remove(value);
        return this.values.isEmpty();
    }

    @Override
    public String toString() {
        // When TextState.flag is nonzero, printing stops after the first value and no closing
        // bracket is added.
        int flag = TextState.flag;
        String sep = "";
        // For name "x" holding "a" and "b", the output is x[, then a, separator, b, then ]. sep
        // starts empty, so the first value has no separator before it.
        StringBuffer sb = new StringBuffer(500).append(this.name).append('[');
        Iterator<String> stringIterator = this.values.iterator();
        do {
            if (stringIterator.hasNext()) {
                String key = stringIterator.next();
                sb.append(sep).append(key);
                sep = separator;
                if (flag != 0) break;
                continue;
            }
            sb.append(']');
            break;
        } while (flag == 0);
        return sb.toString();
    }
}
