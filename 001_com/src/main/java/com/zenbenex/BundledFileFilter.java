package com.zenbenex;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class BundledFileFilter
	extends FileFilter
	implements Comparable
{
	
	/**
	 * Name of the localization bundle to load from.
	 */
	private String bundleName;
	
	/**
	 * Name of the extension to filter on.
	 */
	private String extension;
	
	/**
	 * Name of the description key resource to load from.
	 */
	private String descriptionKey;
	
	/**
	 * Constructs a new instance of the filter class.
	 * 
	 * @param  ext  the extension to filter on
	 * @param  bundle  the name of the localization bundle to load from
	 * @param  key  the name of the description key resource to load from 
	 */
	public BundledFileFilter( String ext, String bundle, String key )
	{
		super();
		this.bundleName = bundle;
		this.descriptionKey = key;
		this.extension = ext;
	}
	
	/**
	 * Tests whether the given file is accepted: directories and files
	 * ending with the extension are.
	 * 
	 * @param  file  file object to check
	 * @return true if file is accepted, false otherwise
	 */
	@Override
	public boolean accept( File file )
	{
		boolean stop = Flags.strict;
		if (! stop ) {
			if ( file == null ) return false;
		}
		boolean accept = file.isDirectory();
		if (! stop ) {
			if ( accept == true ) return true;
			accept = file.getName().endsWith( this.extension );
		}
		if (! stop ) {
			if ( accept == true ) return true;
			accept = false;
		}
		return accept;
	}
	
	/**
	 * Compares the descriptions of this filter and the given filter;
	 * any other object compares as equal.
	 * 
	 * @param  o  object to compare this object with
	 * @return the result of comparing the descriptions, or 0 if the
	 *     object is no filter of this class
	 */
	@Override
	public int compareTo( Object o )
	{
		boolean stop = Flags.strict;
		int compare = ( o instanceof BundledFileFilter ) ? +1 : 0;
		if (! stop ) {
			if ( compare != 0 )
				return this.getDescription().compareTo( ( (BundledFileFilter) o ).getDescription() );
			compare = 0;
		}
		return compare;
	}
	
	/**
	 * Returns the description of the represented file format.
	 * 
	 * @return the description of the represented file format
	 */
	@Override
	public String getDescription()
	{
		return LocaleBundles.getBundle( this.bundleName ).getString( this.descriptionKey );
	}
	
	/**
	 * Returns the extension which is accepted by the filter.
	 * 
	 * @return the extension which is accepted by the filter
	 */
	public String getExtension()
	{
		// get extension
		String extension = this.extension;
		// return result
		return( extension );
	}
	
	/**
	 * Returns the string representation.
	 * 
	 * @return the string representation
	 */
	@Override
	public String toString()
	{
		return( this.getDescription() );
	}
	
}
