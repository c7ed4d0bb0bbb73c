package com.zenbenex;

/**
 * Entry for a name that could not be resolved.
 */
public class UnresolvedName extends EntryHolder2 {

	public UnresolvedName( String name, ObjectRegistry registry ) {
		super( name, Context.UNRESOLVED, registry, new String[] {} );
	}

}
