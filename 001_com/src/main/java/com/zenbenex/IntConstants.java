/*
 * Three integer constants with the values 1, 2 and 3.
 */
package com.zenbenex;

class IntConstants {

	public static final int FIRST = 1;

	public static final int SECOND = 2;

	public static final int THIRD = 3;
}
