/*
 * Immutable pairing of a name with a boolean flag, both fixed at construction and read through
 * getters.
 */
package com.zenbenex;

public class NamedFlag
{
    private final boolean flag;

    private final String name;

    public NamedFlag(String _name, boolean _flag)
    {
        name = _name;
        flag = _flag;
    }

    public String getName()
    {
        return name;
    }

    public boolean isFlag()
    {
        return flag;
    }
}
