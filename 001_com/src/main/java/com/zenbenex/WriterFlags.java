/*
 * Holds two mutable static ints, shared program-wide and starting at zero.
 */
package com.zenbenex;

public class WriterFlags {
	public static int mode;
	public static int value;
}
