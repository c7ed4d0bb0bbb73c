/*
 * A single shared static level, zero until some code sets it.
 */
package com.zenbenex;

public class DebugFlags {
	public static int level;
}
