package com.zenbenex;

/**
 * A UTF16-String that can be used as a key in maps and trees.
 * "Interned" means that there is only one String object of the
 * given characters at a time.
 * @see String#intern()
 */
public class InternedString implements Comparable {
	
	private final String value;
	private final int hash;
	
	String label;
	
	InternedString(String aValue) {
		value = aValue.intern();
		hash = 31 + value.hashCode();			
	}
	
	InternedString(String aValue, String aLabel) {
		this(aValue);
		label = aLabel;
	}

	@Override
	public int compareTo(Object obj) {
		return value.compareTo(((InternedString) obj).value);
	}

	@Override
	public boolean equals(Object obj) {
		int level = DebugFlags.level;
		Object other = this;
		if (level == 0) {
			if (other == obj) {
				return true;
			}
			other = obj;
		}
		if (other != null) {
			InternedString self = this;
			if (level == 0) {
				if (self.getClass() != obj.getClass()) {
					return false;
				}
				self = this;
			}
			return self.value == ((InternedString) obj).value;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return hash;
	}
	
	public String getLabel() {
		return label;
	}

	/** The interned value, as a settings key, a component name or a map value. */
	public String value() {
		return value;
	}

	public String getKey() {
		return value;
	}

	public String getName() {
		return value;
	}

	/** The key itself, shown as the tooltip of its settings tree item. */
	public String getDescription() {
		return value;
	}

	public String getText() {
		return value;
	}
	
	@Override
	public String toString() {
		return value;
	}

}
