/*
 * One public static int, any class may read or set it.
 */
package com.zenbenex;

public class LayoutFlags {
	public static int flag;
}
