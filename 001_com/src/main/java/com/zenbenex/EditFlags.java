/*
 * Holds one process-wide int, flag, set and read statically; it starts at 0.
 */
package com.zenbenex;

public class EditFlags {
	public static int flag;
}
