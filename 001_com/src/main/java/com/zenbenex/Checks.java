/*
 * Holds one public static int, zero until some class sets it.
 */
package com.zenbenex;

public class Checks {
	public static int mode;
}
