/*
 * Token types, one bit each, indexed by type number.
 */
package app.core;

import java.util.BitSet;

/**
 * Set of token types.
 */
public class Event2 extends BitSet {

	public boolean accepts(int type) {
		return get(type);
	}

	public void setLimit(int type) {
		set(type);
	}
}
