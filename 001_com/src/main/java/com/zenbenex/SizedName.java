/*
 * Plain holder pairing a name with a size stored as a long; both constructors set the two fields.
 */
package com.zenbenex;

import java.io.File;

class SizedName {
	long size;
	String name;

	public SizedName(String name, long size, File file) {
		this.name = name;
		this.size = size;
	}

	public SizedName(String name, long size) {
		this.name = name;
		this.size = size;
	}
}
