/*
 * A SettingsProvider with nothing in it: a null root, an empty name, and the immutable shared
 * empty map for properties, cache and options.
 */
package com.zenbenex;

import java.util.Collections;
import java.util.Map;

/**
 * An empty data source.
 */
public class EmptyDataSource implements SettingsProvider
{

    public EmptyDataSource ()
    {
    }

    public Workspace2 getRoot ()
    {
        // Returns null rather than an empty workspace, so callers must check the root before using
        // it.
        return null;
    }

    public Map getProperties ()
    {
        return Collections.EMPTY_MAP;
    }

    public String getName ()
    {
        return "";
    }

    public Map getCache ()
    {
        return Collections.EMPTY_MAP;
    }

    public Map getOptions ()
    {
        return Collections.EMPTY_MAP;
    }

}
