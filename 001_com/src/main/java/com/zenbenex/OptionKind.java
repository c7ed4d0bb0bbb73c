/*
 * Fixed set of option constants, each pairing a key with a label taken from a static string table
 * built at class load. Lookup by key ignores case, while equality, hashing and toString use the
 * label. Each constant also holds a mutable Tracer mode shared by all its users.
 */
package com.zenbenex;

import app.core.Tracer;

public class OptionKind {

	private static final String[] strings;
	static {
		// Every entry is decoded in place and interned; indexes must stay aligned with the
		// constants and with the error message in fromKey.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] cs = encoded[index].toCharArray();
			int pos = 0;
			// each character is XORed with a key that repeats every five positions
			while (pos < cs.length) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 39;
						break;
					case 1:
						key = 40;
						break;
					case 2:
						key = 120;
						break;
					case 3:
						key = 77;
						break;
					default:
						key = 91;
						break;
				}
				cs[pos] = (char) (cs[pos] ^ key);
				pos++;
			}
			decoded[index] = new String(cs).intern();
		}
		strings = decoded;
	}

	/**
	 * With a private constructor, these eight are the only instances.
	 */
	public static final OptionKind TYPE_ONE       = new OptionKind( strings[2], strings[16] );
	public static final OptionKind TYPE_TWO      = new OptionKind( strings[15], strings[14] );
	public static final OptionKind TYPE_THREE      = new OptionKind( strings[11], strings[1]  );
	public static final OptionKind TYPE_FOUR       = new OptionKind( strings[13], strings[8]  );
	public static final OptionKind TYPE_FIVE  = new OptionKind( strings[5], strings[9] );
	public static final OptionKind  TYPE_SIX   = new OptionKind( strings[12], strings[10] );
	public static final OptionKind TYPE_SEVEN   = new OptionKind( strings[4], strings[3] );
	public static final OptionKind TYPE_EIGHT   = new OptionKind( strings[7], strings[6] );

	public static boolean debugFlag;
	
	private final String key;
	private final String label;
	
	/**
	 * Left out of equals and hashCode, so changing it does not disturb set or map lookups.
	 */
	private Tracer mode = Tracer.DEFAULT;
	
	private OptionKind( String key, String label ) {
		this.key = key;
		this.label = label;
	}
	
	/**
	 * When ComparisonFlags.flowFlag is false, keys are tried in the order ONE, THREE, FOUR, FIVE,
	 * TWO, SIX, SEVEN, and the first case-insensitive match wins. With no match, including a null
	 * key, it throws IllegalStateException naming the key.
	 */
	public static OptionKind fromKey( String key ) {
		boolean flowFlag = ComparisonFlags.flowFlag;
		boolean matched = TYPE_ONE.key.equalsIgnoreCase(key);
		if( !flowFlag ){
			if( matched ){
				return TYPE_ONE;
			}
			matched = TYPE_THREE.key.equalsIgnoreCase(key);
			if( matched ){
				return TYPE_THREE;
			}
			matched = TYPE_FOUR.key.equalsIgnoreCase(key);
			if( matched ){
				return TYPE_FOUR;
			}
			
			matched = TYPE_FIVE.key.equalsIgnoreCase(key);
			if( matched ){
				return TYPE_FIVE;
			}
			matched = TYPE_TWO.key.equalsIgnoreCase(key);
			if( matched ){
				return TYPE_TWO;
			}
			
			matched = TYPE_SIX.key.equalsIgnoreCase(key);
			if( matched ){
				return TYPE_SIX;
			}
			matched = TYPE_SEVEN.key.equalsIgnoreCase(key);
		}
		if( !matched ){
			throw new IllegalStateException( strings[0] + key + "" );
		}
		return TYPE_SEVEN;
	}

	/**
	 * With ComparisonFlags.flowFlag false, the identity, null and exact-class checks come first,
	 * and then the labels decide.
	 */
	@Override
	public boolean equals( Object ob ) {
		boolean flowFlag = ComparisonFlags.flowFlag;
		Object compared = this;
		if ( !flowFlag ) {
			if ( this == ob )
				return true;
			compared = ob;
		}
		if ( compared == null )
			return false;
		Object other = getClass();
		if ( !flowFlag ) {
			if ( other != ob.getClass() )
				return false;
			other = ob;
		}
		OptionKind that = (OptionKind) other;
		return this.label.equals( that.label );
	}

	public String getKey() {
		return key;
	}
	
	public Tracer getMode() {
		return mode;
	}

	@Override
	public int hashCode() {
		// Uses only the label, so constants that are equal by label hash alike.
		return 31 + label.hashCode();
	}

	public void setMode( Tracer mode ) {
		this.mode = mode;
	}
	
	public String toString(){
		return label;
	}
	
}
