/*
 * Holds one static, mutable mode value that the program shares.
 */
package com.zenbenex;

public class GeneratorFlags {
	public static int mode;
}
