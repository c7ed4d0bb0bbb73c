/*
 * A single static int shared across the program; it starts at zero.
 */
package com.zenbenex;

public class MessageFlags {
	public static int mode;
}
