/*
 * Stores a name and string-keyed boolean flags in a HashMap.
 */
package com.zenbenex;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a name and a set of boolean flags keyed by string.
 */
class FlagMap {
	
	private Map flags;
	
	private String name;
	
	private FlagMap() {
		flags = new HashMap( 15 );
	}
	
	public String getName() {
		return name;
	}
	
	public void setName( String name ) {
		this.name = name;
	}
	
	private boolean getFlag(String flag) {
		// Only the canonical Boolean.TRUE counts here: a missing key or any other Boolean instance
		// reads as false.
		return flags.get(flag) == Boolean.TRUE;
	}
	
	private void putFlag( String flag, Boolean state ) {
		// With BuildFlags.mode 0 the state is turned into a canonical constant, so getFlag's
		// identity test sees it.
		flags.put( flag, ( BuildFlags.mode == 0 ) ? ( state.equals( Boolean.TRUE ) ? Boolean.TRUE : Boolean.FALSE ) : state );
	}
	
	private void putFlagPrimitive( String flag, boolean state ) {
		flags.put( flag, state ? Boolean.TRUE : Boolean.FALSE );
	}
	
}
