package com.zenbenex;

import java.io.Serializable;
import java.util.Comparator;

public final class IntegerComparator implements Comparator, Serializable
{
    // Constructors

    /**
     * Create an instance of <code>IntegerComparator</code> that
     * compares two Integer objects.
     */
    public IntegerComparator()
    {
    }

    // Implementation of java.util.Comparator

    /**
     * Compare object X to object Y.
     * Both objects must be Integer objects.
     *
     * @return -1 if object X is less than object Y, and
     * 0 if they are equal, and 1 if X is greater than Y.
     * @exception IllegalArgumentException
     *	If one of two different objects is <code>null</code>.
     */
    @Override
    public int compare(Object objX, Object objY)
    {
        if (objX == objY)
        {
            return 0;
        }
        if (objX == null)
        {
            throw new IllegalArgumentException(strings[1]);
        }
        if (objY == null)
        {
            throw new IllegalArgumentException(strings[0]);
        }
        
        final int x = ((Integer) objX).intValue();
        final int y = ((Integer) objY).intValue();

        if (x == y)
        {
            return 0;
        }
        else if (x < y)
        {
            return -1;
        }
        else
        {
            return 1;
        }
    }

static {
	char [] strArray = "".toCharArray();
	for (int i = 0; i < strArray.length; i++) {
		switch (i % 5) {
			case 0: strArray[i] ^= 46; break;
			case 1: strArray[i] ^= 121; break;
			case 2: strArray[i] ^= 55; break;
			case 3: strArray[i] ^= 39; break;
			default:
				strArray[i] ^= 76; break;
		}
	}
	char [] strArray2 = "".toCharArray();
	for (int i = 0; i < strArray2.length; i++) {
		switch (i % 5) {
			case 0: strArray2[i] ^= 46; break;
			case 1: strArray2[i] ^= 121; break;
			case 2: strArray2[i] ^= 55; break;
			case 3: strArray2[i] ^= 39; break;
			default:
				strArray2[i] ^= 76; break;
		}
	}
	strings = new String [] {new String(strArray).intern(), new String(strArray2).intern()};
}
	private static final String [] strings;
}
