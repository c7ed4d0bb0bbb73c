/*
 * Holds one process-wide int, mode, set and read statically; it starts at 0.
 */
package com.zenbenex;

public class DialogSupport {
	public static int mode;
}
