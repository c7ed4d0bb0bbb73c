/*
 * Holds a single static boolean, skip, which is false until set.
 */
package com.zenbenex;

public class FlowFlags {
	public static boolean skip;
}
