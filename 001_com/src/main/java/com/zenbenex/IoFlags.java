/*
 * One public static int, zero until some code sets it.
 */
package com.zenbenex;

public class IoFlags {
	public static int mode;
}
