/*
 * Holds one public static boolean, false until some code sets it.
 */
package com.zenbenex;

public class RunFlags {
	public static boolean skip;
}
