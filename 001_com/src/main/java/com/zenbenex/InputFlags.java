/*
 * Holds one static int, zero until set, that any code can read or change.
 */
package com.zenbenex;

public class InputFlags {
	public static int value;
}
