/*
 * Holds two shared static ints, mode and state, both zero until assigned.
 */
package com.zenbenex;

public class Switches {
	public static int mode;
	public static int state;
}
