package com.zenbenex;

import java.util.Map;

/**
 * An object with named members, a parent and a context.
 */
public interface ObjectRegistry 
{
    /**
     * Adds a member under the given name.
     */
    public MemberInfo put(String name, MemberInfo memberValue);

    /**
     * Gets the parent of this object.
     */
    public ObjectRegistry getParent();

    /**
     * Gets the context associated with this object.
     */
    public Context getContext();

    /**
     * Gets the members of this object, keyed by name.
     */
    public Map<String,MemberInfo> getEntries();
    
    /**
     * Gets the path qualifier for this object.
     */
    public String getPath();

    /**
     * Gets the name associated with this object.
     *
     * @see #getPath
     */
    public String getName();

    /**
     * Checks whether this object is read-only.
     */    
    public boolean isReadOnly();

    /**
     * Resolves a member by name.
     */
    public MemberInfo get(String name);

    /**
     * Finds a member by name.
     */
    public MemberInfo find(String memberName);

    /**
     * Links another object under the given name.
     */
    public MemberInfo link(String libraryName, ObjectRegistry libraryObj);                    
}
