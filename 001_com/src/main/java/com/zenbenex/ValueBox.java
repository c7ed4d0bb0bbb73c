/*
 * Package-private holder pairing a mutable value with a level starting at 1.
 */
package com.zenbenex;

/*package-private*/class ValueBox
{
    public ValueBox(Object value)
    {
        this.value = value;
    }

    int level = 1;
    Object value;
}
