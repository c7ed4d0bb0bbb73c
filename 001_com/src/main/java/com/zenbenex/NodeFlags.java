/*
 * A single static int shared across the program; it starts at zero.
 */
package com.zenbenex;

public class NodeFlags {
	public static int mode;
}
