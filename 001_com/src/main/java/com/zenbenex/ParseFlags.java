/*
 * Holds two public, mutable static ints, mode and state, shared program-wide.
 */
package com.zenbenex;

public class ParseFlags {
	public static int mode;
	public static int state;
}
