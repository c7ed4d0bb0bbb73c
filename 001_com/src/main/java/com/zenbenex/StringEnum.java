package com.zenbenex;

/** A named constant whose value is its name: {@link ColumnKey} under the name its subclasses use. */
public class StringEnum extends ColumnKey {

	protected StringEnum(String name) {
		super(name);
	}

	protected StringEnum(int value, String name, String description) {
		super(value, name, description);
	}

	/** The constant of the given class with the given name, or null. */
	public static StringEnum lookup(Class type, String name) {
		return (StringEnum) ColumnKey.lookup(type, name);
	}
}
