/*
 * Holds a single static debug switch, false until something sets it.
 */
package com.zenbenex;

public class Globals {
	public static boolean debugFlag;
}
