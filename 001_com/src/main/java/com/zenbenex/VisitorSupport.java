/*
 * One public static int, zero by default, shared across the program.
 */
package com.zenbenex;

public class VisitorSupport {
	public static int mode;
}
