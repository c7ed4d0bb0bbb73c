/*
 * Holds a single static integer, level, which is 0 until assigned.
 */
package com.zenbenex;

public class FlagHolder {
	public static int level;
}
