/*
 * Two shared static numbers, each zero until some code sets them.
 */
package com.zenbenex;

public class Debug {
	public static int depth;
	public static int flag;
}
