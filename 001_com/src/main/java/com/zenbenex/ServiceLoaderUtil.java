package com.zenbenex;

import java.util.Iterator;

import javax.imageio.spi.ServiceRegistry;

/**
 * Helpers for looking up service providers through {@link ServiceRegistry}.
 */
@SuppressWarnings("unchecked")
public class ServiceLoaderUtil {
	private static final String logPrefix;
	
	static
	{
		// Unmask the log prefix.
		char[] chars = "".toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 15;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 84;
					break;
			}
			chars[ i ] = (char) ( chars[ i ] ^ key );
		}
		logPrefix = new String( chars ).intern();
	}
	
	/**
	 * Prints every provider found for the given service and returns
	 * the first one in iteration order.
	 * 
	 * @param service the service class
	 * @param loader the class loader to use
	 * @return first found service provider, or null if there is none
	 */
	public static <T> T loadFirstProvider( Class<T> service, ClassLoader loader )
	{
		final int enabled = Flags.quiet;
		Iterator<T> iterator = ServiceLoaderUtil.lookupProviders( service, loader );
		Iterator<T> iterator2 = ServiceLoaderUtil.lookupProviders( service, loader );
		rsl: while ( iterator2.hasNext() )
		{
			T t1 = iterator2.next();
			System.out.println( ServiceLoaderUtil.logPrefix + t1 );
			if ( enabled != 0 ) return null;
			if ( enabled == 0 ) continue rsl;
			break rsl;
		}
		Object t2 = iterator;
		if ( enabled == 0 )
		{
			if (! iterator.hasNext() ) return null;
			t2 = iterator.next();
		}
		return (T) t2;
	}

	/**
	 * Looks up the service providers for the given service.
	 * 
	 * @param service the service class
	 * @param loader the class loader to use
	 * @return service provider iterator
	 */
	public static <T> Iterator<T> lookupProviders( Class<T> service, ClassLoader loader )
	{
		return ServiceRegistry.lookupProviders( service, loader );
	}
	
	/**
	 * Returns the first provider found for the given service.
	 * 
	 * @param service the service class
	 * @param loader the class loader to use
	 * @return first found service provider, or null if there is none
	 */
	public static Object loadProvider( Class service, ClassLoader loader )
	{
		Iterator i = ServiceRegistry.lookupProviders( service, loader );
		final int enabled = Flags.quiet;
		Object t2 = i;
		if ( enabled == 0 )
		{
			if (! i.hasNext() ) return null;
			t2 = i.next();
		}
		return t2;
	}
}
