/*
 * Holds one public static boolean that every caller shares; it starts false.
 */
package com.zenbenex;

public class TreeSupport {
	public static boolean flag;
}
