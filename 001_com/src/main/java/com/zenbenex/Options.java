/*
 * One public static int level that any class may read or write.
 */
package com.zenbenex;

public class Options {
	public static int level;
}
