/*
 * Holds one shared static boolean, SUSPICIOUS, which starts out false.
 */
package com.zenbenex;

public class SystemUtils {
	public static boolean SUSPICIOUS;
}
