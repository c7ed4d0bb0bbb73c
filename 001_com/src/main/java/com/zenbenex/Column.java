package com.zenbenex;

/**
 * The columns by which ColumnComparator orders nodes. The first commit names none of them, so none is made here.
 */
class Column extends StringEnum {

	private Column(String name) {
		super(name);
	}
}
