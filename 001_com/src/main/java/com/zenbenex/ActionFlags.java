/*
 * Holds one shared static boolean, false until some code sets it.
 */
package com.zenbenex;

public class ActionFlags {
	public static boolean flag;
}
