/*
 * Holds one static level counter, zero until something sets it.
 */
package com.zenbenex;

public class Guard {
	public static int level;
}
