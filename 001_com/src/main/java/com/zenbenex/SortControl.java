/*
 * Holds a single public static int, state, shared program-wide; it starts at 0.
 */
package com.zenbenex;

public class SortControl {
	public static int state;
}
