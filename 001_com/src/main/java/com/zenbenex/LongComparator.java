package com.zenbenex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator for <code>Long</code> class type.
 */
public final class LongComparator implements Comparator, Serializable
{
	private static final String[] messages;
	
	static
	{
		// Unmask the exception messages.
		String[] masked = { "", "" };
		messages = new String[ masked.length ];
		for ( int n = 0; n < masked.length; n++ )
		{
			char[] chars = masked[ n ].toCharArray();
			for ( int i = 0; i < chars.length; i++ )
			{
				int key;
				switch ( i % 5 )
				{
					case 0:
						key = 51;
						break;
					case 1:
						key = 50;
						break;
					case 2:
						key = 99;
						break;
					case 3:
						key = 63;
						break;
					default:
						key = 5;
						break;
				}
				chars[ i ] = (char) ( chars[ i ] ^ key );
			}
			messages[ n ] = new String( chars ).intern();
		}
	}
	
	/**
	 * Compares two <code>Long</code> values.
	 * @param	o1	first <code>Long</code> argument
	 * @param	o2	second <code>Long</code> argument
	 * @return	0 if equal, 1 if o1 greater than o2, and -1 if o2 greater than o1
	 */
	@Override public int compare( Object o1, Object o2 )
	{
		if ( o1 == null ) throw new IllegalArgumentException( messages[0] );
		if ( o2 == null ) throw new IllegalArgumentException( messages[1] );
		Long value1 = (Long) o1;
		Long value2 = (Long) o2;
		int returnValue  = ( value1.longValue() < value2.longValue() ) ? -1 : ( value1.longValue() == value2.longValue() ) ? 0 : (+1);
		return returnValue;
	}
}
