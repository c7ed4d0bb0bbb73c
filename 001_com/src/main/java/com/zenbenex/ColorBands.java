/*
 * Holds one public static flag, false until some class sets it.
 */
package com.zenbenex;

public class ColorBands {
	public static boolean skip;
}
