/*
 * Map key wrapping an interned string, with the hash computed once in the constructor.
 */
package app.core;

class InternedKey {

	String s;
	int hashCode;
	
	InternedKey(String s) {
		this.s = s.intern();
		// Hashing the argument gives the same value as hashing its interned copy, because equal
		// strings hash equally.
		this.hashCode = s.hashCode();
	}
	
	@Override
	public final int hashCode() {
		return hashCode;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} 
		if (o != null) {
			if (InternedKey.class == o.getClass()) {
				// strings are interned, so identity comparison suffices
				return s == ((InternedKey)o).s;
			}
		}
		return false;
	}
	
	
}
