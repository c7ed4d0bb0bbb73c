/*
 * Filename filter that accepts names ending with a fixed extension string; the constructor
 * validates and trims that string, and equality and hashing follow it.
 */
package com.zenbenex;

import java.io.File;
import java.io.FilenameFilter;
import java.text.MessageFormat;

public class ExtensionFilter implements FilenameFilter
{
	private static final String messageKey;
	private static final String bundleName;
	
	/**
	 * Builds the message key by XOR-ing each character with one of five keys picked by its
	 * position modulo five; the bundle name is the class name of ph.
	 */
	static
	{
		// Unmask the message key.
		char[] chars = "".toCharArray();
		for ( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0:
					key = 36;
					break;
				case 1:
					key = 31;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 37;
					break;
				default:
					key = 60;
					break;
			}
			chars[ i ] = (char) ( chars[ i ] ^ key );
		}
		messageKey = new String( chars ).intern();
		bundleName = ph.class.getName();
	}
	
	protected String extension;
	
	public ExtensionFilter( String ext )
	{
		// Null or empty input is rejected with a localized message from the bundle, formatted with
		// the offending value as its single argument.
		if ( ( ext == null ) || ( ext.length() == 0 ) ) {
			Object args[] = { ext };
			throw new IllegalArgumentException( MessageFormat.format( LocaleBundles.getBundle( ExtensionFilter.bundleName ).getString( ExtensionFilter.messageKey ), args ) );
		}
		extension = ext.trim();
		if ( extension.startsWith( "" ) == false )
		{
			extension = "" + extension;
		}
	}
	
	@Override public boolean accept( File file, String filename )
	{
		return filename.endsWith( this.extension );
	}

	@Override public boolean equals( Object obj )
	{
		final boolean t0 = obj instanceof ExtensionFilter;
		// While ConfigStore.flag is nonzero, any ExtensionFilter equals any other whatever its
		// extension.
		if (ConfigStore.flag != 0) return t0;
		if (!t0) return false;
		return this.extension.equals( ( (ExtensionFilter) obj ).extension );
	}
	
	/**
		Return the file extension string.
		
		@return	a <code>String</code> object containing the file extension
	*/
	public String getExtension() {
		final String t0 = this.extension;
		return t0;
	}

	@Override public int hashCode()
	{
		final String t0 = this.extension;
		return t0.hashCode();
	}
}
