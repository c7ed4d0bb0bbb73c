/*
 * One public static int that any class may read or write.
 */
package com.zenbenex;

public class OptionFlags {
	public static int flag;
}
