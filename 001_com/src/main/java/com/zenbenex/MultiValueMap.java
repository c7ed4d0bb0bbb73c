/*
 * HashMap that maps each key to a collection of values. A put with a non-collection value appends
 * it to that key's collection, creating the collection on first use, and get and remove return an
 * empty list instead of null. Every override reads Flags.level on each call and follows this
 * multi-value behaviour only when the level is 0; otherwise it passes through or stops early.
 */
package com.zenbenex;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class MultiValueMap extends HashMap
{
	
	/**
	 * Class instantiated reflectively for each new key, so it needs an accessible no-argument
	 * constructor.
	 */
	private Class collectionType = ArrayList.class;
	private static final String errorMessage;
	// the message is kept XOR-encoded in the class file
	static	{
		char tc[]="".toCharArray();
		int wu=0;
		while (wu<tc.length) {
		int x;
		switch(wu%5)	{
		case 0 : {x=72;break;}
		case 1 : {x=87;break;}
		case 2 : {x=62;break;}
		case 3: {x=62;break;}
		default: {x=75;break;}
		}
		tc[wu]=(char)(tc[wu]^x);
		wu++;
		}
		errorMessage = new String(tc).intern();
		}

		
		 public MultiValueMap()	{
			 	super();
		 }
		 
		 public MultiValueMap(Class anotherCollect)	{
			   super();
			   collectionType = anotherCollect;
		 }
		 public MultiValueMap(int size)
		  {
		  super(size);
		  }
		/**
		*
		* Creates a new <tt>Collection</tt>.
		*/
    private Collection newCollection(Class type)
    {
    try
    {
     
    // Any instantiation failure is wrapped in UndeclaredThrowableException with the message
    // followed by the type name.
    return (Collection) type.newInstance();
    }
    catch (Exception e)
    {
    throw new UndeclaredThrowableException(e, errorMessage + type + "");
    }
    }
    @Override
    public void clear()
    {
    int level = Flags.level;
    // Each per-key collection is emptied before the map is cleared. With a nonzero level the
    // method returns after the first collection, and the entries stay in the map.
    for (Collection values : (Collection<Collection>) this.values())
    {
    values.clear();
    if (level != 0)
    {
    return;
    }
    }
    super.clear();
    }
    @Override
    public boolean containsValue(Object value)
    {
    int level = Flags.level;
    if (level == 0 && this.isEmpty())
    {
    return false;
    }
    for (Collection values : (Collection<Collection>) this.values())
    {
    boolean found = values.contains(value);
    if (level != 0)
    {
    return found;
    }
    if (found)
    {
    return true;
    }
    }
    return false;
    }
    @Override
    public Object get(Object key)
    {
      Object value = super.get(key);
      if (Flags.level != 0)
      {
      return value;
      }
      return value != null ? value : Collections.EMPTY_LIST;
    } 
    @Override
    public Object put(Object key, Object value)
    {
      int level = Flags.level;
      if (level != 0)
      {
      // With a nonzero level nothing is stored, and the value is returned cast to Collection.
      return (Collection) value;
      }
      // A Collection value replaces the key's collection outright instead of being added into it.
      if (value instanceof Collection)
      {
      return super.put(key, value);
      }
      Collection valuesList = (Collection) super.get(key);
      if (valuesList == null)
     {
      valuesList = this.newCollection(this.collectionType);
      super.put(key, valuesList);
      }
      // Returns the value if the collection accepted it, or null when add returns false, for
      // example a duplicate in a HashSet type.
      return valuesList.add(value) ? value : null;
    }
    @Override
    public Object remove(Object key)
    {
    Object value = super.remove(key);
    if (Flags.level != 0)
    {
    return value;
    }
    return value != null ? value : Collections.EMPTY_LIST;
    }
    public boolean removeValue(Object key, Object value)
    {
    Collection values = (Collection) super.get(key);
    // With a nonzero level the null check is skipped.
    if (Flags.level == 0 && values == null)
    {
    return false;
    }
    return values.remove(value);
    }
 }
