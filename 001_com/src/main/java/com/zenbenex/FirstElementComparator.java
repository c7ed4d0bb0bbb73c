/*
 * Orders list rows by their first element, a String, using String.compareTo order. So "Zebra"
 * sorts before "apple", because 'Z' is 90 and 'a' is 97.
 */
package com.zenbenex;

import java.util.Comparator;
import java.util.List;

class FirstElementComparator
implements Comparator
{
    private FirstElementComparator()
    {
    }

    public int compare(Object o1, Object o2)
    {
        List row1 = (List) o1;
        List row2 = (List) o2;
        String w1 = (String) row1.get(0);
        String w2 = (String) row2.get(0);
        return w1.compareTo(w2);
    }

    FirstElementComparator(RowSource owner)
    {
        this();
    }
}
