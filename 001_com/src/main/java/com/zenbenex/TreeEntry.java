/*
 * Builds a record from one node by dispatching on each direct child's type: one type sets the
 * flags, one the label, one fills the item list with EntryItem objects and one fills the name list
 * with child labels. Children of other types are ignored.
 */
package com.zenbenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.Node3;

/*
 * Label, flags, names and items read from the children of a node.
 */

class TreeEntry
{
    String label;
    
    /**
     * Either the shared empty list or an ArrayList built by the node constructor; getItems hands
     * it out directly.
     */
    List itemsList;
    List names;
    
    int flags;
    
    static final String KEY;

    protected TreeEntry()
    {
        // Both start on Collections.EMPTY_LIST, which rejects additions, so code must replace
        // these lists rather than add to them.
        itemsList = names = Collections.EMPTY_LIST;
    }
    
    public List getNames()
    {
        return names;
    }

    public int itemCount()
    {
        return itemsList.size();
    }

    public List getItems()
    {
        return itemsList;
    }

    public boolean hasNames()
    {
        int FLAG = Flags.flag;
        
        // With Flags.flag at zero this returns true only when the list has entries.
        boolean result = names.isEmpty();
        
        if (FLAG == 0)
            result = !result;
        
        return result;
    }

    public boolean hasItems()
    {
        int FLAG = Flags.flag;
        
        boolean result = itemsList.isEmpty();
        
        if (FLAG == 0)
            result = !result;
        
        return result;
    }

    /*
     * Reads each child of the node according to its type.
     */
    
    public TreeEntry(Node3 start)
    {
        int FLAG = Flags.flag;

        itemsList = names = Collections.EMPTY_LIST;

        Node3 data = start.getFirstChild();
        
        while (data != null)
        {
            Node3 next = data;
            
            // With a nonzero flag no child is read and the loop stops after the first child,
            // leaving every field at its starting value.
            if (FLAG == 0) {
                switch (next.getType())
                {
                case 0x21:
                    flags = NodeTypeChecker.intValue(data);
                    break;
                    
                case 0x52:
                {
                    Node3 r = data.getFirstChild();
                    
                    // A 0x52 child without children keeps the shared empty list; a later 0x52 or
                    // 0x82 child replaces the list built by an earlier one.
                    if (r != null) {
                        itemsList = new ArrayList(6);
                        
                        for (; r != null; r = r.getNext())
                        {
                            if (r.getType() == 0x29)
                                itemsList.add(new EntryItem(r));
                        }
                    }
                    break;
                }
                    
                case 0x5a:
                    label = data.getLabel();
                    break;
                    
                case 0x82:
                    names = new ArrayList(6);
                    
                    for (Node3 r = data.getFirstChild(); r != null;
                        r = r.getNext())
                    {
                        // Example: children x of type 0x5a and y of another type give names [x].
                        if (r.getType() == 0x5a)
                            names.add(r.getLabel());
                    }
                    break;
                }
            }
            
            data = next.getNext();
            
            if (FLAG != 0)
                break;
        }
    }
    
    static {
        KEY = decode("");
    }
    
    // Strings are stored masked with a five-value XOR key.
    private static String decode(String text)
    {
        int[] key = { 113, 1, 11, 69, 28 };
        char[] chars = text.toCharArray();
        
        for (int i = 0; i < chars.length; i++)
            chars[i] ^= key[i % 5];
        
        return new String(chars).intern();
    }
}
