/*
 * Holds one public static boolean, enabled, open to any class.
 */
package com.zenbenex;

public class TextStyle2 {
	public static boolean enabled;
}
