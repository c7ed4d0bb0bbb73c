/*
 * Holds one shared static boolean flag, false until code sets it.
 */
package com.zenbenex;

public class SwtFlags {
	public static boolean active;
}
