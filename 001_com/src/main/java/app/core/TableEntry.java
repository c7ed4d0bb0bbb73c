package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a command (see {@link CompilerDefinition}): its key (a single character, or " " when it has a
 * long name only), its long name, whether it takes a value, the type its value is converted to by
 * {@link ValueConverter}, and the values read for it.
 */
public class TableEntry {
	private final String key;
	private final String alternateKey;
	private final boolean hasValue;
	private final Object type;
	private final List values = new ArrayList();

	public TableEntry(String key, String alternateKey, boolean hasValue, Object type) {
		this.key = key;
		this.alternateKey = alternateKey;
		this.hasValue = hasValue;
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public String getAlternateKey() {
		return alternateKey;
	}

	public Object getType() {
		return type;
	}

	public List getValues() {
		return values;
	}

	boolean hasValue() {
		return hasValue;
	}

	/** A new entry of the same option, without values, to hold what one occurrence of it reads. */
	TableEntry copy() {
		return new TableEntry(key, alternateKey, hasValue, type);
	}
}
