/*
 * Three shared static values, starting as false and zero until set.
 */
package com.zenbenex;

public class ControlFlags {
	public static boolean active;
	public static int level;
	public static int state;
}
