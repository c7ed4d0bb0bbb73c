/*
 * Holds three public static ints, each zero until some code assigns it.
 */
package com.zenbenex;

public class RuntimeFlags {
	public static int checkLevel;
	public static int counter;
	public static int mode;
}
