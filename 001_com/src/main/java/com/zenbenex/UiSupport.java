/*
 * Two public static flags, false by default, shared across the program.
 */
package com.zenbenex;

public class UiSupport {
	public static boolean lookupFlag;
	public static boolean paintFlag;
}
