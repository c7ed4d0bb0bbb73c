/*
 * Holds one process-wide boolean, bypass, set and read statically; it starts false.
 */
package com.zenbenex;

public class DialogFlags {
	public static boolean bypass;
}
