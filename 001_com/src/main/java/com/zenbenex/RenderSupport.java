/*
 * Holds one public static int, zero until some code assigns it.
 */
package com.zenbenex;

public class RenderSupport {
	public static int mode;
}
