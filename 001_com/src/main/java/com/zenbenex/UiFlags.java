/*
 * Holds three public static fields that every caller shares, starting false and 0.
 */
package com.zenbenex;

public class UiFlags {
	public static boolean alternatePath;
	public static int counter;
	public static int mode;
}
