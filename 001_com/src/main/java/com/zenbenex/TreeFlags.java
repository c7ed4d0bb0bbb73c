/*
 * Holds one public static int that every caller shares; it starts at 0.
 */
package com.zenbenex;

public class TreeFlags {
	public static int mode;
}
