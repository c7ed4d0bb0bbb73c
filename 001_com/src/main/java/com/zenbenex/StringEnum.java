package com.zenbenex;

/** A named constant whose value is its name: {@link ColumnKey} under the name its subclasses use. */
public class StringEnum extends ColumnKey {

	protected StringEnum(String name) {
		super(name);
	}

	protected StringEnum(int value, String name, String description) {
		super(value, name, description);
	}
}
